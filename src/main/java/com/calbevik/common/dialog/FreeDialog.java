/*
 * Bottom sheet whose close button dismisses it and whose VIP link opens VipActivity, while the OK
 * button runs a rewarded video. When CApplication.isShowAd allows it, a progress dialog is shown
 * on the host activity, the ad is loaded and then shown, and onReward stores the outcome in
 * isReward. onClose reads that value, and only when it is true does it grant setLocalVipTimeOne,
 * notify any free listener, dismiss this sheet and open FreeDialog2.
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
public class FreeDialog extends BottomSheetDialog {

    /**
     * Reward outcome for the current ad; written by onReward and read by onClose.
     */
    private boolean isReward;

    public FreeDialog(BaseActivity context) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_free_layout);

        // 点击事件
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());

        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (CApplication.getInstance().isShowAd("激励视频")) {
                // Reset on each click so an earlier granted reward cannot pass for this ad.
                isReward = false;
                context.showDialog("提示", "获取资源中，请稍后...");
                RewardVideoAdUtil.getInstance().loadAd("激励视频", context, new RewardVideoExListener() {
                    @Override
                    public void onRewardFailed(String errMsg) {
                        // On failure only the progress dialog closes; the sheet stays open and
                        // nothing is granted.
                        context.dissmiss();
                    }

                    @Override
                    public void onRewardedVideoAdLoaded() {
                        context.dissmiss();
                        RewardVideoAdUtil.getInstance().showRewardVideoAd();
                    }

                    @Override
                    public void onReward(boolean isReward) {
                        FreeDialog.this.isReward = isReward;
                    }

                    @Override
                    public void onClose() {
                        // Closing the ad without a reward leaves this sheet open for another try.
                        if (isReward) {
                            CApplication.getInstance().setLocalVipTimeOne();
                            if (CApplication.getInstance().getFreeListener() != null)
                                CApplication.getInstance().getFreeListener().rewardListener();
                            dismiss();
                            new FreeDialog2(context).show();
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
