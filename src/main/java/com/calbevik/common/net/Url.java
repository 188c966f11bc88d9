/*
 * Holds fixed page addresses as public static constants for use elsewhere.
 */
package com.calbevik.common.net;

public class Url {
    //用户协议
    public static final String userAgreementUrl = "https://cdn.example/jiaxiaoe/user_agreement.html";
    //隐私政策
    public static final String pricacyUrl = "https://cdn.example/jiaxiaoe/privacy_policy.html";
}
