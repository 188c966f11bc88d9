/*
 * User profile read field by field from JSON. gender_type is an Integer, so an absent value comes
 * back null rather than 0, and its getter keeps the underscore name as it stands.
 */
package com.calbevik.common.model.qq;

/**
 * QQ 用户信息（字段名与 QQ 接口返回一致）
 */
public class QQData {
    private String nickname;
    private String figureurl;
    private Integer gender_type;
    private String province;
    private String city;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public Integer getGender_type() {
        return gender_type;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
