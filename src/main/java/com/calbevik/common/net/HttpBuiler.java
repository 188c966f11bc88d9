/*
 * Builds OkHttpUtils GET and JSON POST requests that carry a token header read from SPUtils.
 * Callers add anything else they need and run the returned builder themselves.
 */
package com.calbevik.common.net;

import com.calbevik.common.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.Map;

import okhttp3.MediaType;

/**
 * 请求构建：都带上登录后保存的 token 请求头
 */
public class HttpBuiler {

    //GET，params 为 null 时不带参数，值为 null 的参数不发送
    public static GetBuilder getBuilder(String url, Map<String, Object> params) {
        GetBuilder builder = OkHttpUtils.get();
        builder.url(url);
        // With no stored token, getParam returns the default, so the header is still added, just
        // with an empty value.
        builder.addHeader("token", SPUtils.getParam("token", "").toString());
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    // Values are sent as their toString text; for example, a Long 42 is sent as
                    // "42".
                    builder.addParams(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        return builder;
    }

    //POST JSON，由调用方 content(json)
    public static PostStringBuilder postStringBuilder(String url) {
        PostStringBuilder builder = OkHttpUtils.postString();
        builder.url(url);
        builder.addHeader("token", SPUtils.getParam("token", "").toString());
        // The JSON media type is set here, so callers only supply the body string.
        builder.mediaType(MediaType.parse("application/json; charset=utf-8"));
        return builder;
    }
}
