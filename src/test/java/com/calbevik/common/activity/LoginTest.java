/*
 * Robolectric tests of LoginActivity against a local ApiServer that is started before and stopped
 * after each test. The first test shows that a tourist login is refused until the privacy box is
 * ticked. It then checks the stored user against the server's records, reopens the screen as that
 * tourist and binds QQ to the same account. The second test taps each agreement link in the
 * content text and follows it into WebActivity.
 */
package com.calbevik.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.net.Url;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.AppRunner;
import com.google.gson.JsonParser;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.ApiServer;

/** The login screen — privacy tick, tourist login, QQ login binding the tourist, agreement links. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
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
    public void touristLoginNeedsTheTickThenStoresTheUserAndQqBindsIt() throws Exception {
        SPUtils.setParam("isVip", true); // a stale flag that the VIP refresh must correct
        int users = server.users().size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_tourist_login).performClick();
        // Without the tick no request goes out: after 300 ms the token is still empty and no user
        // has been created.
        assertEquals("请阅读并同意用户协议与用户协议", ShadowToast.getTextOfLatestToast());
        AppRunner.run(300);
        assertEquals("", SPUtils.getParam("token", ""));
        assertEquals(users, server.users().size());

        login.findViewById(R.id.img_privacy).performClick();
        login.findViewById(R.id.tv_tourist_login).performClick();
        // The stale isVip turning false shows that both the login and the VIP refresh have
        // finished.
        assertTrue(AppRunner.runUntil(() -> !(Boolean) SPUtils.getParam("isVip", true)));
        assertTrue(login.isFinishing());
        // The new tourist is appended at index users, which is the count taken before the login.
        ApiServer.User tourist = server.users().get(users);
        assertEquals("YK", SPUtils.getParam("loginChannel", ""));
        assertEquals(tourist.nickName, SPUtils.getParam("nickname", ""));
        assertEquals("1", SPUtils.getParam("headimgurl", ""));
        assertEquals(String.valueOf(tourist.userNumber), SPUtils.getParam("userNumber", ""));
        assertEquals(tourist.userId, (long) (Long) SPUtils.getParam("userId", 0L));
        String touristToken = SPUtils.getParam("token", "").toString();
        // A 200 shows that the server accepts the stored tourist token.
        assertEquals(200, vipStatusCode(touristToken));

        // A tourist is offered binding instead of another tourist login; QQ binds the same account.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With YK stored as the channel, the tourist button is hidden and the other two buttons
        // offer binding.
        assertEquals(View.GONE, login.findViewById(R.id.tv_tourist_login).getVisibility());
        assertEquals("绑定微信", ((TextView) login.findViewById(R.id.tv_wechart_login)).getText().toString());
        assertEquals("绑定QQ", ((TextView) login.findViewById(R.id.tv_qq_login)).getText().toString());
        login.findViewById(R.id.img_privacy).performClick();
        login.findViewById(R.id.ll_login_qq).performClick();
        // The test waits for the stored channel to become QQ, and then for the screen to close.
        assertTrue(AppRunner.runUntil(() -> "QQ".equals(SPUtils.getParam("loginChannel", ""))));
        assertTrue(AppRunner.runUntil(login::isFinishing));
        // The count is still users + 1, because binding updated the tourist record instead of
        // adding a user.
        assertEquals(users + 1, server.users().size());
        assertEquals(Tencent.STAND_IN_OPENID, tourist.qqOpenId);
        assertEquals("QQ", tourist.loginChannel);
        assertEquals("QQ学员", SPUtils.getParam("nickname", ""));
        // The userId is unchanged, which shows that QQ and the tourist share one account.
        assertEquals(tourist.userId, (long) (Long) SPUtils.getParam("userId", 0L));
        String qqToken = SPUtils.getParam("token", "").toString();
        // Binding issues a different token, which the server also accepts.
        assertFalse(qqToken.equals(touristToken));
        assertEquals(200, vipStatusCode(qqToken));
    }

    @Test
    public void agreementAndPrivacyLinksOpenWebActivity() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView content = login.findViewById(R.id.tv_content);
        AppRunner.run(100);
        // Each pair holds a link's text in the content view and the URL that WebActivity must
        // receive.
        String[][] links = {{"《用户协议》", Url.userAgreementUrl}, {"《隐私政策》", Url.pricacyUrl}};
        for (String[] link : links) {
            tap(content, link[0]);
            Intent next = AppRunner.nextStarted();
            assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(link[1], next.getStringExtra("url"));
            WebActivity web = (WebActivity) AppRunner.launch(next);
            // The opened page shows the link text as its title.
            assertEquals(link[0], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        }
    }

    /** Taps the middle of a word in a text view, as a finger would. */
    private static void tap(TextView view, String word) {
        // This is the offset of the word's middle character. For example, 《用户协议》 has 6 characters,
        // so the offset is its start + 3.
        int offset = view.getText().toString().indexOf(word) + word.length() / 2;
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        // x is the character's horizontal position plus the left padding; y is the vertical middle
        // of its line.
        float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap that clickable spans in the
        // text can answer.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The code the server answers pay/getUserVipStatus with for this token (401 = not a token it issued). */
    private int vipStatusCode(String token) throws Exception {
        // Posts an empty body with the token header and returns the code field of the JSON reply.
        Request request = new Request.Builder().url(server.base() + "/yg-api/pay/getUserVipStatus")
                .header("token", token).post(RequestBody.create(new byte[0])).build();
        // try-with-resources closes the response after its body is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsInt();
        }
    }
}
