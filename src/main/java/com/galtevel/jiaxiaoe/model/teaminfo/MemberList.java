/*
 * One team member read from JSON: nickName and avator, with no setters.
 */
package com.galtevel.jiaxiaoe.model.teaminfo;

public class MemberList {
    private String nickName;
    private String avator;

    public String getNickName() {
        return nickName;
    }

    public String getAvator() {
        return avator;
    }
}
