// Stands in for okhttputils' com.zhy.http.okhttp.request.RequestCall: runs a built request on OkHttp's
// own threads and hands the result to the Callback on the main looper.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final OkHttpRequestBuilder<?> builder;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public <T> void execute(final Callback<T> callback) {
        // The id handed to the callback is always 0 here, whereas okhttputils passes the id set on
        // the request builder; the onBefore, inProgress and onAfter steps of an okhttputils
        // callback are not run either.
        final int id = 0;
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = builder.buildRequest();
        } catch (Exception e) {
            // A malformed url or body: reported like any other failure.
            main.post(() -> callback.onError(null, e, id));
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        IOException e = new IOException("request failed, response code is " + r.code());
                        main.post(() -> callback.onError(call, e, id));
                        return;
                    }
                    T result = callback.parseNetworkResponse(r, id);
                    main.post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    main.post(() -> callback.onError(call, e, id));
                }
            }
        });
    }
}
