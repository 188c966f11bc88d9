/*
 * Plays a WeChat login from end to end. LoginActivity sends the auth request, then answer()
 * delivers replies to WXEntryActivity through MMessageActV2. A cancelled reply shows a failure
 * toast and stores no token. An OK reply with a code creates a server user whose wxOpenId comes
 * from the code, and that user's fields are saved through SPUtils. The test then checks that the
 * VIP flag is refreshed and that LoginActivity finishes when it is resumed.
 */
package com.galtevel.jiaxiaoe.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.LoginActivity;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.AppRunner;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** WeChat login — the WeChat app's answer reaches WXEntryActivity, which logs in and closes the login screen. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void weChatAnswerLogsInAndClosesTheLoginScreen() {
        SPUtils.setParam("isVip", true); // a stale flag that the VIP refresh must correct
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The privacy box is ticked first, then the WeChat login button sends the auth request.
        login.get().findViewById(R.id.img_privacy).performClick();
        login.get().findViewById(R.id.ll_login).performClick();
        // The login screen is paused and stopped while the replies arrive, and it is brought back
        // at the end.
        login.pause().stop();

        // The user turns the request down in WeChat: nothing is stored.
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity entry = answer(denied);
        // The entry activity finishes even when the login fails.
        assertTrue(entry.isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getParam("token", ""));

        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = "authcode42";
        granted.state = "wechat_yiqitan";
        Activity entry2 = answer(granted);
        // The login request to the server runs asynchronously, so the test waits for the entry
        // activity to finish.
        assertTrue(AppRunner.runUntil(entry2::isFinishing));
        // The newest server user is the one just created, and its wxOpenId is "wx_" followed by
        // the code, here "wx_authcode42".
        ApiServer.User user = server.users().get(server.users().size() - 1);
        assertEquals("wx_authcode42", user.wxOpenId);
        assertEquals("WX", SPUtils.getParam("loginChannel", ""));
        assertEquals(user.nickName, SPUtils.getParam("nickname", ""));
        assertEquals(user.avator, SPUtils.getParam("headimgurl", ""));
        assertEquals(String.valueOf(user.userNumber), SPUtils.getParam("userNumber", ""));
        // userId is stored as a Long, so it is unboxed before the comparison.
        assertEquals(user.userId, (long) (Long) SPUtils.getParam("userId", 0L));
        assertFalse(SPUtils.getParam("token", "").toString().isEmpty());
        // VIP status is refreshed with the new token.
        assertTrue(AppRunner.runUntil(() -> !(Boolean) SPUtils.getParam("isVip", true)));

        // Back on the login screen, which closes itself.
        login.restart().resume();
        // Resumed after a successful login, LoginActivity finishes itself, while the application's
        // isLogin stays false.
        assertTrue(login.get().isFinishing());
        assertFalse(CApplication.getInstance().isLogin);
    }

    /** Sends a WeChat answer to this app's WXEntryActivity the way the WeChat app does, and opens it. */
    private static Activity answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key, target package, class and sendresp content make up the message, laid out
        // the way the WeChat app sends it.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send must report success; AppRunner.follow() then gives the activity that the send
        // started.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return AppRunner.follow();
    }
}
