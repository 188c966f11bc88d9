/*
 * Request body for login, written only through setters and with no getters, so its values are read
 * reflectively by field name. Any field left unset stays null, because every field is an object
 * type.
 */
package com.calbevik.common.ro;

/**
 * 登录请求体（游客、QQ 登录）
 */
public class QQLoginRo {
    private String appId;
    private String channel;
    private String mjName;
    private String packageName;
    private String oaid;
    /**
     * Boxed so it can stay null when no user id is known.
     */
    private Long userId;
    private String openId;
    private String nickName;
    private String avator;
    /**
     * Boxed Integer, so an unknown sex can be left null rather than defaulting to 0.
     */
    private Integer sex;
    private String province;
    private String city;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMjName(String mjName) {
        this.mjName = mjName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
