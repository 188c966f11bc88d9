/*
 * Dialog offering free membership time for watching a rewarded video. When the slot is enabled,
 * the button shows a progress box, loads the ad through RewardVideoAdUtil and plays it as soon as
 * it loads. onReward records verification in isReward, and onClose, when rewarded, grants local
 * vip time by today's reward count, notifies the free listener, closes and opens the next free
 * dialog. The other button goes to VipActivity.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.base.BaseActivity;

// 使用10分钟后的提示：看激励视频领取今日下一份免费会员时长并打开下一个弹框，或去开通会员
public class Subject2Dialog extends Dialog {

    /**
     * Reset at each attempt, written by onReward and read in onClose. This relies on onReward
     * arriving before onClose.
     */
    private boolean isReward;

    public Subject2Dialog(BaseActivity context) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_subject2_layout);

        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());

        findViewById(R.id.btn_open_reward).setOnClickListener(v -> {
            // With the slot disabled, the tap does nothing and gives no feedback.
            if (CApplication.getInstance().isShowAd("激励视频")) {
                isReward = false;
                context.showDialog("提示", "获取资源中，请稍后...");
                RewardVideoAdUtil.getInstance().loadAd("激励视频", context, new RewardVideoExListener() {
                    @Override
                    public void onRewardFailed(String errMsg) {
                        // A failure only closes the progress box, with no message.
                        context.dissmiss();
                    }

                    @Override
                    public void onRewardedVideoAdLoaded() {
                        context.dissmiss();
                        RewardVideoAdUtil.getInstance().showRewardVideoAd();
                    }

                    @Override
                    public void onReward(boolean isReward) {
                        // The qualified name is needed because the parameter shadows the field.
                        Subject2Dialog.this.isReward = isReward;
                    }

                    @Override
                    public void onClose() {
                        // 与今日下一个免费弹框相同：领取时长、通知监听，再打开下一个弹框
                        if (isReward) {
                            // Count 0 grants the first share, 1 the second and 2 the whole day.
                            // Any other count grants nothing but still notifies and moves on, and
                            // showFreeDialog then reads the count again to pick the next dialog.
                            switch (CApplication.getInstance().getRewardTimes()) {
                                case 0:
                                    CApplication.getInstance().setLocalVipTimeOne();
                                    break;
                                case 1:
                                    CApplication.getInstance().setLocalVipTimeTwo();
                                    break;
                                case 2:
                                    CApplication.getInstance().setLocalVipTimeAllDay();
                                    break;
                            }
                            // The free listener is optional and is skipped when none is set.
                            if (CApplication.getInstance().getFreeListener() != null)
                                CApplication.getInstance().getFreeListener().rewardListener();
                            dismiss();
                            context.showFreeDialog();
                        }
                    }
                });
            }
        });

        findViewById(R.id.tv_to_vip).setOnClickListener(v -> {
            // The dialog closes before VipActivity opens.
            dismiss();
            context.toClass(VipActivity.class);
        });
    }
}
