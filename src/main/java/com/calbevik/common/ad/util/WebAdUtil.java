/*
 * Shared helper that prepares a given WebView for JavaScript and DOM storage, keeps its navigation
 * inside it, and loads the promotion link with appId, channel and apiKey appended as query
 * parameters before making the view visible.
 */
package com.calbevik.common.ad.util;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 推广网页：在页面内的 WebView 中打开 putLink，并带上 appId、channel、apiKey 参数
 */
public class WebAdUtil {
    private static final WebAdUtil instance = new WebAdUtil();

    public static WebAdUtil getInstance() {
        return instance;
    }

    public void initWebView(WebView webView, Context context, DisplayMetrics displayMetrics, String putLink,
                            String appId, String channel, String apiKey) {
        // A null WebView or an empty link does nothing, so the view keeps its current visibility.
        if (webView == null || putLink == null || putLink.isEmpty()) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 链接在当前 WebView 内打开
        webView.setWebViewClient(new WebViewClient());
        // Null values become empty parameters, and Uri.Builder encodes each value. Example: a link
        // ending in ?x=1 with appId "a", channel null and apiKey "k" becomes
        // ?x=1&appId=a&channel=&apiKey=k.
        String url = Uri.parse(putLink).buildUpon()
                .appendQueryParameter("appId", appId == null ? "" : appId)
                .appendQueryParameter("channel", channel == null ? "" : channel)
                .appendQueryParameter("apiKey", apiKey == null ? "" : apiKey)
                .build().toString();
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }
}
