/*
 * Third sheet of the chain, opened by FreeDialog2 after a reward; its reward button grants
 * setLocalVipTimeAllDay instead of a stepped amount. The flow matches the earlier sheets: the
 * host's progress dialog covers loading, a loaded ad is shown at once, and onReward sets isReward.
 * onClose acts only on a true value, notifying any free listener, dismissing this sheet and
 * showing FreeDialog4. Without isShowAd permission the button does nothing; the close icon
 * dismisses and the VIP link opens VipActivity.
 */
package com.calbevik.common.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.base.BaseActivity;

// 免费 dialog
public class FreeDialog3 extends BottomSheetDialog {

    private boolean isReward;

    public FreeDialog3(BaseActivity context) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_free_layout_3);

        // 点击事件
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());

        findViewById(R.id.btn_open_reward).setOnClickListener(v -> {

            if (CApplication.getInstance().isShowAd("激励视频")) {
                // Reset per click so a reward from an earlier ad in this sheet is not reused.
                isReward = false;
                context.showDialog("提示", "获取资源中，请稍后...");
                RewardVideoAdUtil.getInstance().loadAd("激励视频", context, new RewardVideoExListener() {
                    @Override
                    public void onRewardFailed(String errMsg) {
                        // A failed load only removes the progress dialog; the sheet stays for a
                        // retry.
                        context.dissmiss();
                    }

                    @Override
                    public void onRewardedVideoAdLoaded() {
                        context.dissmiss();
                        RewardVideoAdUtil.getInstance().showRewardVideoAd();
                    }

                    @Override
                    public void onReward(boolean isReward) {
                        FreeDialog3.this.isReward = isReward;
                    }

                    @Override
                    public void onClose() {
                        if (isReward) {
                            CApplication.getInstance().setLocalVipTimeAllDay();
                            if (CApplication.getInstance().getFreeListener() != null)
                                CApplication.getInstance().getFreeListener().rewardListener();
                            dismiss();
                            new FreeDialog4(context).show();
                        }
                    }
                });
            }
        });

        findViewById(R.id.tv_to_vip).setOnClickListener(v -> {

            context.toClass(VipActivity.class);
        });
    }
}
