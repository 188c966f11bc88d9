/*
 * Receives WeChat's answer to a login authorisation and completes the login with the app server.
 * setData, and onNewIntent for later intents, hand the intent to the WeChat API, which calls back
 * onReq or onResp. A successful auth code is posted to wxLogin, and the returned token and user
 * fields are written to SPUtils. A failed answer, a request error or missing login data shows a
 * toast, and the activity then finishes.
 */
package com.galtevel.jiaxiaoe.wxapi;

import android.content.Intent;

import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.User;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.galtevel.jiaxiaoe.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 微信登录回调：授权成功后用 code 登录（游客登录时带上 userId 绑定），保存用户信息后关闭。
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * The API is built in setData and reused by onNewIntent, so setData must have run first.
     */
    private IWXAPI api;

    @Override
    protected int setLayout() {
        return R.layout.activity_wxentry;
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // An intent that carries no WeChat answer has nothing to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent, which is then handled like the first
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not served here; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a SendAuth response with ERR_OK carries a usable code, which also makes the cast
        // safe. A cancelled or denied answer, or any other type, counts as a failure.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(((SendAuth.Resp) baseResp).code);
        } else {
            ToastUtil.showShortToast("登录失败");
            finish();
        }
    }

    private void login(String code) {
        // The dialog stays up until one of the two callbacks calls dissmiss.
        showDialog("提示", "登录中，请稍后...");
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        // A tourist who logs in with WeChat binds the tourist account.
        if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
            map.put("userId", SPUtils.getParam("userId", 0L));
        }
        // The body is the map as a JSON string, for example {"code":"...","userId":42} for a
        // tourist. The reply is parsed into LoginWXModel.
        HttpBuiler.postStringBuilder("http://app.example/yg-api/wechatApp/wxLogin").content(new Gson().toJson(map)).build()
                .execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("登录失败");
                        finish();
                    }

                    @Override
                    public void onResponse(LoginWXModel response, int id) {
                        dissmiss();
                        // A null result from ConvertUtil is treated as a failed login, and nothing
                        // is stored.
                        LoginWXData loginWXData = new ConvertUtil<LoginWXData>(mContext).convert(response);
                        if (loginWXData != null) {
                            // The token is saved even without a user object; in that case the
                            // stored user fields keep their old values.
                            SPUtils.setParam("token", loginWXData.getAccessToken());
                            User user = loginWXData.getUser();
                            if (user != null) {
                                SPUtils.setParam("nickname", user.getNickName());
                                SPUtils.setParam("headimgurl", user.getAvator());
                                SPUtils.setParam("userNumber", user.getUserNumber() + "");
                                // The stored loginChannel and userId decide whether the next
                                // WeChat login sends a userId for binding.
                                SPUtils.setParam("loginChannel", user.getLoginChannel());
                                SPUtils.setParam("userId", user.getUserId());
                            }
                            // The app-wide login flag is set before VIP info is requested.
                            CApplication.getInstance().isLogin = true;
                            getVipInfo();
                        } else {
                            ToastUtil.showShortToast("登录失败");
                        }
                        // The activity closes on both branches, whether or not login data came
                        // back.
                        finish();
                    }
                });
    }

    @Override
    protected String getPlacementName() {
        return "";
    }
}
