/*
 * Base of the response models: code and message are filled from JSON, and each subclass overrides
 * getData to return its own typed data field, while this base returns null.
 */
package com.calbevik.common.model;

/**
 * 接口返回的公共部分：{"code":200,"message":"...","data":...}，各接口的 model 继承它并声明自己的 data
 */
public class PublicData {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return null;
    }
}
