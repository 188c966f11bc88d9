// Stands in for the QQ open SDK's com.tencent.tauth.Tencent, which no registry serves: login answers at
// once, as the QQ app does on success, for one stand-in account.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** The stand-in account. */
    public static final String STAND_IN_OPENID = "5A3C1B7E9D2F4A6C8E0B1D3F5A7C9E1B";
    public static final String STAND_IN_ACCESS_TOKEN = "QQSTANDINACCESSTOKEN0001";
    public static final int STAND_IN_EXPIRES_IN = 7776000;

    private final QQToken qqToken = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", STAND_IN_OPENID);
            answer.put("access_token", STAND_IN_ACCESS_TOKEN);
            answer.put("expires_in", STAND_IN_EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(answer));
        return 0;
    }

    /** The stand-in answers login directly, so no activity result is its own. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
