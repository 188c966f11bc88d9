/*
 * User record from a login response with getters only; when Gson parses it, fields are matched by
 * name, so renaming a field such as avator stops it being filled.
 */
package com.calbevik.common.model;

public class User {
    private Long userId;
    private String userNumber;
    private String nickName;
    private String avator;
    private String loginChannel;

    public Long getUserId() {
        return userId;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvator() {
        return avator;
    }

    public String getLoginChannel() {
        return loginChannel;
    }
}
