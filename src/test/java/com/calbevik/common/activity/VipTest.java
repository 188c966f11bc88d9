/*
 * Robolectric test of buying VIP against a local ApiServer. It loads the server's ad config into
 * CApplication, opens VipActivity and checks the three plans. It then buys the quarter plan: a
 * LoginDialog leads to a tourist login, after which an unpaid order appears on the server. WeChat
 * Pay answers are sent into WXPayEntryActivity the way the WeChat app sends them. VIP status and
 * the 支付成功 toast appear only after the server has the order paid, and the free-time entry then
 * goes away.
 */
package com.calbevik.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ApiServer;

/** VIP plans, buying after a login, billing left unpaid, VIP and 支付成功 only once the server has the order paid. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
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
    public void buyingLogsInFirstStaysUnpaidThenReadsBackVipOnceThePaymentIsDone() {
        // The server's own ad config is loaded so that placements such as 激励视频 are switched on for
        // this screen.
        List<AdData> ads = new Gson().fromJson(server.config().get("ads"), new TypeToken<List<AdData>>() { }.getType());
        CApplication.getInstance().setAdDataList(ads);
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = controller.get();
        RecyclerView plans = vip.findViewById(R.id.rv_list);
        // The plans load asynchronously, so the test waits until the adapter holds all three.
        assertTrue(AppRunner.runUntil(() -> plans.getAdapter().getItemCount() == 3));
        // Each row shows a name, a price and an old price.
        String[][] shown = {{"月度会员", "¥12", "¥30"}, {"季度会员", "¥28", "¥90"}, {"终身会员", "¥68", "¥198"}};
        for (int i = 0; i < 3; i++) {
            View item = item(plans, i);
            assertEquals(shown[i][0], text(item, R.id.tv_vip_name));
            assertEquals(shown[i][1], text(item, R.id.tv_vip_price));
            assertEquals(shown[i][2], text(item, R.id.tv_old_price));
        }
        // A user who is not VIP sees the free-time entry.
        assertNotNull(floatView(vip));

        // Pick the quarter plan and buy: a login comes first, then the order; billing stays unpaid.
        item(plans, 1).performClick();
        vip.findViewById(R.id.btn_buy_vip).performClick();
        // A user who is not logged in is asked to log in before buying.
        assertTrue(AppRunner.dialog() instanceof LoginDialog);
        AppRunner.dialog().findViewById(R.id.btn_ok).performClick();
        LoginActivity login = (LoginActivity) AppRunner.follow();
        login.findViewById(R.id.img_privacy).performClick();
        login.findViewById(R.id.tv_tourist_login).performClick();
        // The order appears after the login with no further tap. It is placed for the plan picked
        // at index 1, which is vipId 2, and for the new user's id.
        assertTrue(AppRunner.runUntil(() -> server.orders().size() == 1));
        ApiServer.Order order = server.orders().get(0);
        assertEquals((long) (Long) SPUtils.getParam("userId", 0L), order.userId);
        assertEquals(2, order.vipId);
        assertEquals("NOTPAY", order.status);
        // Reading back the unpaid status shows 支付未完成 and leaves the user without VIP.
        assertTrue(AppRunner.runUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(CApplication.getInstance().getIsVip());
        assertNotNull(floatView(vip));

        // WeChat reports a cancelled payment: nothing is marked.
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled answer still closes the pay screen, and the flag stays false.
        assertTrue(payAnswer(cancelled).isFinishing());
        assertFalse(CApplication.getInstance().isWXPaySuccess);

        // WeChat reports success while the server has the order unpaid: the user is told it is not done.
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        paid.prepayId = "wx" + order.orderNo;
        assertTrue(payAnswer(paid).isFinishing());
        ShadowToast.reset();
        // Resuming the VIP screen runs its order check, which finds the order unpaid even though
        // WeChat reported ERR_OK.
        controller.pause().resume();
        assertTrue(AppRunner.runUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse((Boolean) SPUtils.getParam("isVip", false));
        assertNotNull(floatView(vip));

        // The order is paid on the server (test code only), WeChat reports success, the VIP screen reads VIP back.
        assertTrue(server.payLatestOrder(order.userId));
        assertTrue(payAnswer(paid).isFinishing());
        assertTrue(CApplication.getInstance().isWXPaySuccess);
        controller.pause().resume();
        assertTrue(AppRunner.runUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue((Boolean) SPUtils.getParam("isVip", false));
        // The flag is back to false once the success has been handled, so it does not linger.
        assertFalse(CApplication.getInstance().isWXPaySuccess);
        // As VIP, the user no longer sees the free-time entry, and the reward-video placement is
        // off.
        assertNull(floatView(vip));
        assertFalse(CApplication.getInstance().isShowAd("激励视频"));
    }

    /** Sends WeChat Pay's answer to WXPayEntryActivity the way the WeChat app does, and opens it. */
    private static Activity payAnswer(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response fields, and the token key is then added to the bundle as
        // part of the WeChat message.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message targets this app's WXPayEntryActivity. send must succeed, and follow then
        // opens the started activity and returns it.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return AppRunner.follow();
    }

    /** The free-time entry BaseActivity adds over the screen's content, or null. */
    private static View floatView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The entry is taken to be the last child placed over the content; with one child there is
        // no entry.
        return content.getChildCount() > 1 ? content.getChildAt(content.getChildCount() - 1) : null;
    }

    /** A plan row, scrolled into view as a finger would. */
    private static View item(RecyclerView list, int position) {
        // A RecyclerView binds only the rows in view, so the test scrolls first and then waits for
        // the holder to exist.
        list.scrollToPosition(position);
        assertTrue(AppRunner.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
