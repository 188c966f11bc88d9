/*
 * Login screen offering WeChat, guest and QQ sign-in, each gated by a consent checkbox. WeChat
 * sign-in only sends an auth request through IWXAPI; onResume closes the screen once
 * CApplication.isLogin has been set. Guest and QQ sign-in post JSON to the server, save the
 * returned token and user fields through SPUtils, then call getVipInfo and finish. A user whose
 * saved login channel is "YK" sees bind labels, and their saved userId is sent with the QQ
 * request. onActivityResult passes QQ request codes to the SDK, and onDestroy unregisters the
 * WeChat refresh receiver.
 */
package com.calbevik.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.User;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.model.qq.QQData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.net.Url;
import com.calbevik.common.ro.QQLoginRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private ImageView imgAgree;
    /**
     * Consent state shown by imgAgree. Each of the three login buttons returns with a toast while
     * it is false, and it starts false on every creation of the screen.
     */
    private boolean isAgree = false;
    private TextView tvContent;
    /**
     * Created in regToWx; the WeChat click handler uses it without a null check, so regToWx must
     * run before that button can be tapped.
     */
    private IWXAPI api;
    private BroadcastReceiver wxReceiver;
    private TextView tvWechart;
    private TextView tvQQ;
    /**
     * Replaced on each QQ button tap; the nested listeners read its token and open ID after login.
     */
    private Tencent mTencent;

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("登录");
        imgAgree = fvbi(R.id.img_privacy);
        tvContent = fvbi(R.id.tv_content);
        tvWechart = fvbi(R.id.tv_wechart_login);
        tvQQ = fvbi(R.id.tv_qq_login);
    }

    /**
     * When the saved login channel is "YK" (a value stored from an earlier login response), the
     * guest button is hidden and the WeChat and QQ labels become bind actions. The default ""
     * keeps the normal labels on first use.
     */
    @Override
    protected void setData() {
        regToWx();
        initPrivacyTv(tvContent);
        String loginChannel = (String) SPUtils.getParam("loginChannel", "");
        if (loginChannel.equals("YK")) {
            findViewById(R.id.tv_tourist_login).setVisibility(View.GONE);
            tvWechart.setText("绑定微信");
            tvQQ.setText("绑定QQ");
        }

    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected void setClick() {
        // Toggles consent and swaps the checkbox image to match.
        imgAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAgree) {
                    isAgree = false;
                    imgAgree.setImageResource(R.mipmap.icon_normal_privacy_bg);
                } else {
                    isAgree = true;
                    imgAgree.setImageResource(R.mipmap.icon_check_privacy_bg);
                }
            }
        });

        fvbi(R.id.ll_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isAgree) {
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }
                // The scope asks WeChat for permission to read user info, and state is an
                // app-chosen string sent with the request. Nothing here handles the reply; the
                // screen closes through the isLogin check in onResume.
                SendAuth.Req req = new SendAuth.Req();
                //授权读取用户信息
                req.scope = "snsapi_userinfo";
                //自定义信息
                req.state = "wechat_yiqitan";
                api.sendReq(req);
            }
        });
        fvbi(R.id.tv_tourist_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isAgree) {
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }
                // Guest login first waits for the OAID, then posts the request from inside that
                // callback.
                UMConfigure.getOaid(mContext, new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String s) {

                        QQLoginRo qqLoginRo = new QQLoginRo();
                        qqLoginRo.setChannel(CApplication.getInstance().channel);
                        qqLoginRo.setAppId(getString(R.string.app_id));
                        // The name sent is the app name with the channel appended, e.g. "App" plus
                        // "huawei" gives "Apphuawei". The QQ request builds it the same way.
                        qqLoginRo.setMjName(getString(R.string.my_app_name) + CApplication.getInstance().channel);
                        qqLoginRo.setPackageName(PackageUtils.getPackageName(mContext));
                        qqLoginRo.setOaid(s);
                        Gson gson = new Gson();
                        String qqString = gson.toJson(qqLoginRo);
                        Log.e("qqlogin1", qqString);
                        HttpBuiler.postStringBuilder("http://api.example/yg-api/wechatApp/visitorLogin").content(qqString)
                                .build().execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showShortToast(e.getMessage());
                            }

                            @Override
                            public void onResponse(LoginWXModel response, int id) {
                                // A null conversion is treated as a failed login and only shows a
                                // toast. On success the token and user fields are written to
                                // preferences, and they are what later launches read, e.g.
                                // "loginChannel".
                                LoginWXData loginWXData = new ConvertUtil<LoginWXData>(mContext).convert(response);
                                if (loginWXData != null) {
                                    SPUtils.setParam("token", loginWXData.getAccessToken());
                                    User user = loginWXData.getUser();
                                    if (user != null) {
                                        SPUtils.setParam("nickname", user.getNickName());
                                        SPUtils.setParam("headimgurl", user.getAvator());
                                        // The user number is saved as a string through
                                        // concatenation, while userId is saved with its own type.
                                        // The QQ path reads it back with a 0L default and casts it
                                        // to Long.
                                        SPUtils.setParam("userNumber", user.getUserNumber() + "");
                                        SPUtils.setParam("loginChannel", user.getLoginChannel());
                                        SPUtils.setParam("userId", user.getUserId());
                                    }
                                    // The activity is finished before getVipInfo is called; the QQ
                                    // path calls them in the reverse order.
                                    LoginActivity.this.finish();
                                    getVipInfo();
                                } else {
                                    ToastUtil.showShortToast("登录失败");
                                }

                            }
                        });
                    }
                });


            }
        });
        findViewById(R.id.ll_login_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isAgree) {
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
                IUiListener iUiListener = new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        // A nonzero "ret" in the login payload ends the flow with a failure toast,
                        // before any token is applied.
                        int ret = 0;
                        String openID;
                        try {
                            JSONObject data = new JSONObject(o.toString());

                            ret = data.getInt("ret");
                            if (ret != 0){
                                ToastUtil.showShortToast("登录失败");
                                return;
                            }
                            openID = data.getString("openid");
                            final String accessToken = data.getString("access_token");
                            final int expiresIn = data.getInt("expires_in");
                            mTencent.setOpenId(openID);
                            // The SDK takes the expiry as a string, so the int seconds value is
                            // concatenated, e.g. 7776000 becomes "7776000".
                            mTencent.setAccessToken(accessToken, expiresIn + "");
                        } catch (JSONException ex) {
                            ToastUtil.showShortToast("登录失败");
                            Log.e("qqlogin1", ex.toString());
                            // Rethrowing after the toast means the code below never runs with
                            // openID unassigned, which also lets the inner listeners capture
                            // openID as effectively final.
                            throw new RuntimeException(ex);

                        }

                        // Second step: with the token and open ID set on mTencent, fetch the QQ
                        // profile. Its fields fill the server request.
                        UserInfo userInfo = new UserInfo(mContext, mTencent.getQQToken());
                        userInfo.getUserInfo(new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                // The profile JSON is parsed into QQData with Gson before the
                                // request body is built.
                                QQData qqData = new Gson().fromJson(o.toString(), QQData.class);
                                Log.e("qqlogin11",qqData.toString());
                                if (qqData != null) {
                                    UMConfigure.getOaid(mContext, new OnGetOaidListener() {
                                        @Override
                                        public void onGetOaid(String s) {
                                                QQLoginRo qqLoginRo = new QQLoginRo();
                                                // For a "YK" user the saved userId (default 0L) is
                                                // added to the request. Other users send none, and
                                                // the rest of the fields come from the QQ profile
                                                // and app resources.
                                                String loginChannel = (String) SPUtils.getParam("loginChannel", "");
                                                if (loginChannel.equals("YK")) {
                                                    qqLoginRo.setUserId((Long) SPUtils.getParam("userId",0L));
                                                }
                                                qqLoginRo.setAvator(qqData.getFigureurl());
                                                qqLoginRo.setMjName(getString(R.string.my_app_name) + CApplication.getInstance().channel);
                                                qqLoginRo.setOpenId(openID);
                                                qqLoginRo.setChannel(CApplication.getInstance().channel);
                                                qqLoginRo.setAppId(getString(R.string.app_id));
                                                qqLoginRo.setCity(qqData.getCity());
                                                qqLoginRo.setProvince(qqData.getProvince());
                                                qqLoginRo.setNickName(qqData.getNickname());
                                                qqLoginRo.setSex(qqData.getGender_type());
                                                qqLoginRo.setPackageName(PackageUtils.getPackageName(mContext));
                                                qqLoginRo.setOaid(s);
                                                Gson gson = new Gson();
                                                String qqString = gson.toJson(qqLoginRo);
                                                Log.e("qqlogin11", qqString);
                                                HttpBuiler.postStringBuilder("http://api.example/yg-api/wechatApp/saveQqInfo").content(qqString)
                                                        .build().execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        ToastUtil.showShortToast(e.getMessage());
                                                    }

                                                    @Override
                                                    public void onResponse(LoginWXModel response, int id) {
                                                        // Same handling as guest login: null means failure,
                                                        // otherwise the token and user fields are saved.
                                                        LoginWXData loginWXData = new ConvertUtil<LoginWXData>(mContext).convert(response);
                                                        if (loginWXData != null) {
                                                            SPUtils.setParam("token", loginWXData.getAccessToken());
                                                            User user = loginWXData.getUser();
                                                            if (user != null) {
                                                                SPUtils.setParam("nickname", user.getNickName());
                                                                SPUtils.setParam("headimgurl", user.getAvator());
                                                                SPUtils.setParam("userNumber", user.getUserNumber() + "");
                                                                SPUtils.setParam("loginChannel", user.getLoginChannel());
                                                                SPUtils.setParam("userId", user.getUserId());
                                                            }
                                                            getVipInfo();
                                                            LoginActivity.this.finish();
                                                        } else {
                                                            ToastUtil.showShortToast("登录失败");
                                                        }

                                                    }
                                                });



                                        }
                                    });
                                }
                            }

                            // Each profile failure, cancel or warning produces the same toast and
                            // leaves the screen open.
                            @Override
                            public void onError(UiError uiError) {
                                Log.e("qqlogin1", uiError.toString());
                                ToastUtil.showShortToast("登录失败");
                            }

                            @Override
                            public void onCancel() {
                                Log.e("qqlogin1", "onCancel");
                                ToastUtil.showShortToast("登录失败");
                            }

                            @Override
                            public void onWarning(int i) {
                                Log.e("qqlogin1", "onWarning");
                                ToastUtil.showShortToast("登录失败");
                            }
                        });
                    }


                    // Failure, cancel or warning in the login step shows the same toast as the
                    // profile step.
                    @Override
                    public void onError(UiError e) {
                        Log.e("qqlogin1", e.toString());
                        ToastUtil.showShortToast("登录失败");
                    }

                    @Override
                    public void onCancel() {
                        Log.e("qqlogin1", "onCancel");
                        ToastUtil.showShortToast("登录失败");
                    }

                    @Override
                    public void onWarning(int i) {
                        Log.e("qqlogin1", "onWarning");
                        ToastUtil.showShortToast("登录失败");
                    }
                };
                // Requests the "all" scope; the result reaches iUiListener after onActivityResult
                // passes it to the SDK.
                mTencent.login(LoginActivity.this,"all" ,iUiListener);
            }
        });


    }

    /**
     * LinkMovementMethod is required for the ClickableSpans to receive taps. The text reads
     * "已阅读并同意", then the agreement link, "与", then the privacy link.
     */
    private void initPrivacyTv(TextView view) {
        view.setLineSpacing(8f, 1f);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText("已阅读并同意");
        view.append(generateSpan("《用户协议》", Url.userAgreementUrl));
        view.append("与");
        view.append(generateSpan("《隐私政策》", Url.pricacyUrl));
    }

    /**
     * The span covers the whole label, from 0 to name.length(). A tap opens WebActivity with the
     * link's url and uses the label itself, brackets included, as the page title.
     */
    private SpannableString generateSpan(String name, String url) {
        SpannableString spannableString = new SpannableString(name);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", name);
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    // 0xff00d5c8 is an opaque ARGB color; underlining is turned off so the links
                    // appear only as colored text.
                    ds.setColor(0xff00d5c8);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Registers the app ID at once, and again each time the refresh broadcast arrives, using the
     * same api instance.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }


    /**
     * Balances the registerReceiver call in regToWx.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wxReceiver);
    }

    /**
     * The application-wide isLogin flag lets code outside this screen report a finished login. It
     * is cleared before finishing, so it closes only one instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CApplication.getInstance().isLogin) {
            CApplication.getInstance().isLogin = false;
            finish();
        }
    }
    /**
     * QQ login and app-bar request codes are passed to the SDK together with a listener that only
     * logs. Every request code also reaches super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN ||
                requestCode == com.tencent.connect.common.Constants.REQUEST_APPBAR) {
            Tencent.onActivityResultData(requestCode,resultCode,data,new IUiListener(){
                @Override
                public void onComplete(Object o) {
                    Log.e("c", "onComplete");
                }

                @Override
                public void onError(UiError uiError) {
                    Log.e("qqlogin",uiError.toString());
                }

                @Override
                public void onCancel() {
                    Log.e("qqlogin","cancel");
                }

                @Override
                public void onWarning(int i) {
                    Log.e("qqlogin","warning");
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
