// Stands in for the QQ open SDK's com.tencent.connect.UserInfo: answers the stand-in account's profile.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (token == null || !Tencent.STAND_IN_OPENID.equals(token.getOpenId())
                || !Tencent.STAND_IN_ACCESS_TOKEN.equals(token.getAccessToken())) {
            main.post(() -> listener.onError(new UiError(100030, "token invalid", "not signed in")));
            return;
        }
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("msg", "");
            answer.put("nickname", "QQ学员");
            answer.put("figureurl", "");
            answer.put("city", "深圳");
            answer.put("province", "广东");
            answer.put("gender_type", 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onComplete(answer));
    }
}
