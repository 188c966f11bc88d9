package com.galtevel.jiaxiaoe;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.calbevik.common.CApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class JXETApplication extends CApplication {
    private static JXETApplication instance;

    /**
     * Set before opening a second-level screen, so MainActivity loads an interstitial on return.
     */
    public boolean isBack;

    public static JXETApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // With the api.base system property set (e.g. http://127.0.0.1:8099) every
                        // request goes to that scheme, host and port, keeping its path and query.
                        String apiBase = System.getProperty("api.base");
                        if (apiBase != null && !apiBase.isEmpty()) {
                            HttpUrl base = HttpUrl.get(apiBase);
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(base.scheme())
                                    .host(base.host())
                                    .port(base.port())
                                    .build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        OkHttpUtils.initClient(client);
        // Glide loads pictures through the same client, so api.base covers them too.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
