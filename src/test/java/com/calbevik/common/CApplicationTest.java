/*
 * Robolectric tests of CApplication's VIP, daily reward, ad switch, common amount and promotion
 * rules. Each test changes the singleton through its setters or through SPUtils values, then
 * checks the answers derived from them. The first assertions of each test show that it expects no
 * stored values at the start.
 */
package com.calbevik.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.model.commonlist.CommonData;
import com.calbevik.common.model.promote.PromoteActionList;
import com.calbevik.common.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The VIP, reward, ad and cloud-config rules of CApplication that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CApplicationTest {
    private static final long MINUTE = 60_000L;
    private final CApplication app = CApplication.getInstance();

    @Test
    public void vipByServerFlagOrLocalTime() {
        assertFalse(app.getIsVip());
        // A stored local VIP time counts only while it lies in the future; one second in the past
        // is not VIP.
        SPUtils.setParam("localVipTime", System.currentTimeMillis() - 1000);
        assertFalse(app.getIsVip());
        SPUtils.setParam("localVipTime", System.currentTimeMillis() + MINUTE);
        assertTrue(app.getIsVip());
        // With the local time cleared, the server's isVip flag alone makes the user VIP.
        SPUtils.setParam("localVipTime", 0L);
        SPUtils.setParam("isVip", true);
        assertTrue(app.getIsVip());
    }

    @Test
    public void threeDailyRewardSlots() {
        assertEquals(0, app.getRewardTimes());
        long now = System.currentTimeMillis();
        // Slot one grants 30 minutes from now and counts as the day's first reward.
        app.setLocalVipTimeOne();
        assertEquals(1, app.getRewardTimes());
        assertTrue(app.getIsVip());
        assertNear(now + 30 * MINUTE, localVipTime());

        // Slot two extends the still-running end time, giving now + 60 minutes.
        app.setLocalVipTimeTwo();
        assertEquals(2, app.getRewardTimes());
        assertNear(now + 60 * MINUTE, localVipTime());

        // Once the earlier time has run out, slot two counts 30 minutes from now instead of adding
        // to the stale end.
        SPUtils.setParam("localVipTime", now - MINUTE);
        app.setLocalVipTimeTwo();
        assertNear(now + 30 * MINUTE, localVipTime());

        app.setLocalVipTimeAllDay();
        assertEquals(3, app.getRewardTimes());
        assertNear(now + 24 * 60 * MINUTE, localVipTime());

        // Backdating the date stored under toaday1 drops the count from 3 to 2, so a slot counts
        // only while its stored date is today.
        SPUtils.setParam("toaday1", "2000-01-01");
        assertEquals(2, app.getRewardTimes());
    }

    @Test
    public void adSwitches() {
        // With no ad list loaded, the SDK and every placement are off.
        assertFalse(app.isSDKOpen());
        assertFalse(app.isShowAd("插屏"));
        // A placement shows only when appStatus and status are both 1. An entry missing from the
        // list, like 热启动开屏1, is off.
        app.setAdDataList(list("[{name:'SDK',appStatus:1,status:1},{name:'插屏',appStatus:1,status:1,adNo:'9'},"
                + "{name:'激励视频',appStatus:1,status:0},{name:'冷启动开屏1',appStatus:0,status:1}]", AdData.class));
        assertTrue(app.isSDKOpen());
        assertTrue(app.isShowAd("插屏"));
        assertEquals("9", app.getPlacementId("插屏"));
        assertFalse(app.isShowAd("激励视频"));
        assertFalse(app.isShowAd("冷启动开屏1"));
        assertFalse(app.isShowAd("热启动开屏1"));
        // VIP hides the placements but leaves the SDK switch on.
        SPUtils.setParam("isVip", true);
        assertFalse(app.isShowAd("插屏"));
        assertTrue(app.isSDKOpen());

        // The SDK switch follows only the entry named SDK, wherever it sits in the list.
        app.setAdDataList(list("[{name:'插屏',appStatus:1,status:1},{name:'SDK',appStatus:1,status:0}]", AdData.class));
        assertFalse(app.isSDKOpen());
    }

    @Test
    public void commonAmountBeforeAndAfterConfig() {
        // Before any config is set, an amount falls back to 1000. After a list is set, a scene
        // missing from it gives 0.
        assertEquals(1000, app.getCommonAmount("reward_free_minutes"));
        app.setCommonDataList(list("[{sceneId:'reward_free_minutes',amount:'30'},{sceneId:'exam_pass_score',amount:'90'}]",
                CommonData.class));
        assertEquals(30, app.getCommonAmount("reward_free_minutes"));
        assertEquals(90, app.getCommonAmount("exam_pass_score"));
        assertEquals(0, app.getCommonAmount("daily_reward_times"));
    }

    @Test
    public void promoteActionOpenOnlyWithStatusOne() {
        // A promotion is open only when it is listed with status 1. An unlisted promotion, or one
        // with status 0, is closed.
        assertFalse(app.isOpenPromoteAction("P001"));
        app.setPromoteActionLists(list("[{promoteNo:'P002',status:0},{promoteNo:'P001',status:1}]",
                PromoteActionList.class));
        assertTrue(app.isOpenPromoteAction("P001"));
        assertFalse(app.isOpenPromoteAction("P002"));
        assertFalse(app.isOpenPromoteAction("P003"));
    }

    private static <T> List<T> list(String json, Class<T> type) {
        // Gson parses the array leniently, which is why the single-quoted and unquoted JSON in
        // these tests is accepted.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    private static long localVipTime() {
        return (long) SPUtils.getParam("localVipTime", 0L);
    }

    private static void assertNear(long expected, long actual) {
        // This allows 5 seconds of slack, because the expected and the stored times read the clock
        // at slightly different moments.
        assertTrue(expected + " vs " + actual, Math.abs(expected - actual) < 5000);
    }
}
