/*
 * Drives MainFragment4, the Me tab of MainActivity, against a local ApiServer, reached by tapping
 * the navigation item whose text is 我的. Logged out, the tab shows 未登录, hides the bind row and
 * lists four settings rows. A tourist login through LoginDialog and LoginActivity grows the list
 * to six rows and fills in the nickname and ID. The first test follows the bind row and a VIP
 * purchase, pays the order on the server and checks the end date after a resume. The second test
 * opens the agreement, privacy, about and feedback pages, then logs out and deletes the account,
 * checking both the tab and the server each time.
 */
package com.galtevel.jiaxiaoe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.LoginActivity;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.net.Url;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.activity.AboutActivity;
import com.galtevel.jiaxiaoe.activity.FeedbackActivity;
import com.galtevel.jiaxiaoe.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.ApiServer;

/** The Me tab, with the login dialog from it, and its settings: pages, feedback, logout, delete account. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        CApplication.getInstance().initLitePal();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void meTabShowsTheLoginEntryThenTheProfileAndVipEndDate() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View me = openMeTab(main.get());
        assertEquals("未登录", text(me, R.id.tv_user_nickname));
        assertEquals("立即开通", text(me, R.id.tv_vip));
        assertEquals(View.GONE, me.findViewById(R.id.ll_bangding).getVisibility());
        // Four rows before login. Once logged in there are six, with logout at position 4 and
        // account deletion at position 5.
        assertEquals(4, items(me).getAdapter().getItemCount());

        // The login entry asks through the login dialog; the login then refreshes the tab.
        me.findViewById(R.id.ll_to_login).performClick();
        touristLoginThrough(AppRunner.dialog());
        // Six rows are the sign that the tab refreshed after the login.
        assertTrue(AppRunner.runUntil(() -> items(me).getAdapter().getItemCount() == 6));
        // The last user in the server's list is taken to be the tourist just created.
        ApiServer.User tourist = server.users().get(server.users().size() - 1);
        assertEquals(tourist.nickName, text(me, R.id.tv_user_nickname));
        // The ID shows as ID: followed by the server's userNumber, not the userId.
        assertEquals("ID:" + tourist.userNumber, text(me, R.id.tv_user_id));
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_bangding).getVisibility());
        assertEquals("立即开通", text(me, R.id.tv_vip));

        // The bind row offers the login screen again, where the tourist sees the bind choices.
        me.findViewById(R.id.ll_bangding).performClick();
        assertTrue(AppRunner.dialog() instanceof LoginDialog);
        AppRunner.dialog().findViewById(com.calbevik.common.R.id.btn_ok).performClick();
        // follow returns the activity started by the click. For a tourist it is the login screen,
        // which offers binding.
        Activity bind = AppRunner.follow();
        assertEquals("绑定微信", ((TextView) bind.findViewById(com.calbevik.common.R.id.tv_wechart_login)).getText().toString());
        // Finished so that the next click starts from the main screen again.
        bind.finish();

        // 立即开通 opens the VIP screen; an order bought there is paid on the server, then the tab shows the end date.
        me.findViewById(R.id.tv_vip).performClick();
        VipActivity vip = (VipActivity) AppRunner.follow();
        RecyclerView plans = vip.findViewById(R.id.rv_list);
        // All three plans are loaded before the buy button is pressed.
        assertTrue(AppRunner.runUntil(() -> plans.getAdapter().getItemCount() == 3));
        vip.findViewById(com.calbevik.common.R.id.btn_buy_vip).performClick();
        // Buying creates exactly one order on the server. payLatestOrder then marks it paid for
        // this user and must report success.
        assertTrue(AppRunner.runUntil(() -> server.orders().size() == 1));
        assertTrue(server.payLatestOrder(tourist.userId));
        vip.finish();
        // Resuming makes the tab fetch the VIP status again.
        main.pause().resume();
        // The expected label is the server's vipEnd formatted as yyyy-MM-dd in the default time
        // zone, followed by 到期.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(tourist.vipEnd)) + "到期";
        assertTrue(AppRunner.runUntil(() -> text(me, R.id.tv_vip).equals(end)));
        // The paid status is also stored locally as isVip.
        assertTrue((Boolean) SPUtils.getParam("isVip", false));
    }

    @Test
    public void settingsOpenPagesTakeFeedbackThenLogOutAndDeleteTheAccount() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View me = openMeTab(main.get());
        me.findViewById(R.id.ll_to_login).performClick();
        touristLoginThrough(AppRunner.dialog());
        assertTrue(AppRunner.runUntil(() -> items(me).getAdapter().getItemCount() == 6));
        ApiServer.User tourist = server.users().get(server.users().size() - 1);

        // Position 0 opens WebActivity with the user agreement URL.
        clickItem(me, 0);
        Intent web = AppRunner.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Url.userAgreementUrl, web.getStringExtra("url"));
        // Position 2 opens the privacy policy page with its own title and URL.
        clickItem(me, 2);
        web = AppRunner.nextStarted();
        assertEquals("隐私政策", web.getStringExtra("title"));
        assertEquals(Url.pricacyUrl, web.getStringExtra("url"));
        // Position 3 opens AboutActivity, which shows the version name.
        clickItem(me, 3);
        Activity about = AppRunner.follow();
        assertEquals(AboutActivity.class, about.getClass());
        assertEquals("版本号：V1.0", ((TextView) about.findViewById(R.id.tv_app_viersion_name)).getText().toString());

        clickItem(me, 1);
        Activity feedback = AppRunner.follow();
        assertEquals(FeedbackActivity.class, feedback.getClass());
        ((EditText) feedback.findViewById(R.id.edt_feedback_title)).setText("题库");
        // With a title but no content, the submit is refused with a toast. The server count below
        // shows nothing was stored.
        feedback.findViewById(R.id.btn_enter).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("希望增加错题本");
        ((EditText) feedback.findViewById(R.id.edt_feedback_constract)).setText("13800000000");
        feedback.findViewById(R.id.btn_enter).performClick();
        // A complete submit finishes the screen, and the server stores the three fields together
        // with the tourist's userId.
        assertTrue(AppRunner.runUntil(feedback::isFinishing));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.feedbacks().size());
        JsonObject stored = server.feedbacks().get(0);
        assertEquals("题库", stored.get("title").getAsString());
        assertEquals("希望增加错题本", stored.get("content").getAsString());
        assertEquals("13800000000", stored.get("contact").getAsString());
        assertEquals(tourist.userId, stored.get("userId").getAsLong());

        // Logout asks first; cancel keeps the user.
        String token = SPUtils.getParam("token", "").toString();
        clickItem(me, 4);
        // The dialog text is read through its window's decor view.
        assertEquals("是否确认退出当前用户", text(AppRunner.dialog().getWindow().getDecorView(), com.calbevik.common.R.id.tv_dialog_content));
        AppRunner.dialog().findViewById(com.calbevik.common.R.id.tv_dialog_cancle).performClick();
        // Lets 200 ms run after cancel so that a late logout would show up in the token check.
        AppRunner.run(200);
        assertEquals(token, SPUtils.getParam("token", ""));
        clickItem(me, 4);
        AppRunner.dialog().findViewById(com.calbevik.common.R.id.tv_dialog_enter).performClick();
        // Confirming logout clears the stored token. The tab then falls back to the logged-out
        // state with four rows.
        assertTrue(AppRunner.runUntil(() -> SPUtils.getParam("token", "").toString().isEmpty()));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("未登录", text(me, R.id.tv_user_nickname));
        assertEquals("", text(me, R.id.tv_user_id));
        assertEquals(View.GONE, me.findViewById(R.id.ll_bangding).getVisibility());
        assertEquals(4, items(me).getAdapter().getItemCount());
        // The old token must no longer be accepted by the server, which answers 401.
        assertEquals(401, vipStatusCode(token));

        // Log in again, then delete the account after confirming.
        me.findViewById(R.id.ll_to_login).performClick();
        touristLoginThrough(AppRunner.dialog());
        assertTrue(AppRunner.runUntil(() -> items(me).getAdapter().getItemCount() == 6));
        clickItem(me, 5);
        Dialog confirm = AppRunner.dialog();
        assertTrue(confirm instanceof PublicTextDialog);
        assertEquals("是否确认注销账户，注销后不可恢复", text(confirm.getWindow().getDecorView(), com.calbevik.common.R.id.tv_dialog_content));
        confirm.findViewById(com.calbevik.common.R.id.tv_dialog_enter).performClick();
        // The tourist's record is removed from the server's user list.
        assertTrue(AppRunner.runUntil(() -> !server.users().contains(tourist)));
        assertTrue(AppRunner.runUntil(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast())));
        // userId is removed outright rather than zeroed, so the null default comes back.
        assertNull(SPUtils.getParam("userId", null));
        assertEquals("", SPUtils.getParam("token", ""));
        assertEquals("未登录", text(me, R.id.tv_user_nickname));
        assertEquals("", text(me, R.id.tv_user_id));
        assertEquals(View.GONE, me.findViewById(R.id.ll_bangding).getVisibility());
        assertEquals(4, items(me).getAdapter().getItemCount());
    }

    /** Taps the 我的 tab and gives the Me tab's view. */
    private static View openMeTab(MainActivity main) {
        findText(main.findViewById(R.id.navigationBar), "我的").performClick();
        // Lets 100 ms run for the tab switch before the fragment is looked up.
        AppRunner.run(100);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment4) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** In the login dialog: 去登录, then the tourist login on the login screen. */
    private static void touristLoginThrough(Dialog dialog) {
        assertTrue(dialog instanceof LoginDialog);
        // 去登录 in the dialog leads to LoginActivity, where the privacy control is tapped before the
        // tourist login.
        dialog.findViewById(com.calbevik.common.R.id.btn_ok).performClick();
        LoginActivity login = (LoginActivity) AppRunner.follow();
        login.findViewById(com.calbevik.common.R.id.img_privacy).performClick();
        login.findViewById(com.calbevik.common.R.id.tv_tourist_login).performClick();
    }

    private static RecyclerView items(View me) {
        return me.findViewById(R.id.rv_list);
    }

    /** Taps a settings row as a finger would, scrolling it into view first. */
    private static void clickItem(View me, int position) {
        RecyclerView list = items(me);
        // Rows off screen have no view holder, so the list is scrolled and the test waits until
        // the holder is bound.
        list.scrollToPosition(position);
        assertTrue(AppRunner.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if there is none.
     */
    private static View findText(View view, String text) {
        // contentEquals compares against the CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The code the server answers pay/getUserVipStatus with for this token (401 = not a live token). */
    private int vipStatusCode(String token) throws Exception {
        // Posts an empty body with the token header, straight to the server and outside the app's
        // own client.
        Request request = new Request.Builder().url(server.base() + "/yg-api/pay/getUserVipStatus")
                .header("token", token).post(RequestBody.create(new byte[0])).build();
        // try-with-resources closes the response after its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Reads the code field from the JSON body, not the HTTP status.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsInt();
        }
    }
}
