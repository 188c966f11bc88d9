/*
 * Payment parameters from the order response, all kept as strings. The JSON key package is a Java
 * keyword, so SerializedName maps it onto packageValue; without the annotation Gson would look for
 * a key named packageValue and leave the field null.
 */
package com.calbevik.common.model.vip;

import com.google.gson.annotations.SerializedName;

/**
 * 下单返回的微信支付参数（字段名与微信 APP 支付参数一致）
 */
public class PayData {
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
