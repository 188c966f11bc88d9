/*
 * Update details from the response data; getIsForce returns null when the key is absent, and
 * UpdateDialog treats that as not forced.
 */
package com.calbevik.common.model;

/**
 * 版本更新信息：isForce 1 强制更新，0 可跳过
 */
public class UpdateData {
    private Integer isForce;
    private String url;
    private String content;

    public Integer getIsForce() {
        return isForce;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
