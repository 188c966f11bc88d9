// Stands in for okhttputils' com.zhy.http.okhttp.builder.PostStringBuilder: a POST of a string body.
package com.zhy.http.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    /**
     * Defaults to JSON, whereas okhttputils sends plain text in UTF-8 when no media type is set.
     */
    private MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        RequestBody body = RequestBody.create(mediaType, content == null ? "" : content);
        return builder.url(url).post(body).build();
    }
}
