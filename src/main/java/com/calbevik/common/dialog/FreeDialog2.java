/*
 * Second sheet in the free-time chain, started from FreeDialog after a reward. Its reward button
 * follows the same load-show-close sequence: if isShowAd permits, the host shows a progress
 * dialog, the ad loads and plays, and onReward records the result. When that result is true,
 * onClose calls setLocalVipTimeTwo, notifies the free listener if one is set, dismisses this sheet
 * and opens FreeDialog3. The close button only dismisses; the VIP link opens VipActivity.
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
public class FreeDialog2 extends BottomSheetDialog {

    private boolean isReward;

    public FreeDialog2(BaseActivity context) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_free_layout_2);

        // 点击事件
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());

        findViewById(R.id.btn_open_reward).setOnClickListener(v -> {
            // When isShowAd returns false the click does nothing.
            if (CApplication.getInstance().isShowAd("激励视频")) {
                // Cleared before each load so onClose judges only the ad started by this click.
                isReward = false;
                context.showDialog("提示", "获取资源中，请稍后...");
                RewardVideoAdUtil.getInstance().loadAd("激励视频", context, new RewardVideoExListener() {
                    @Override
                    public void onRewardFailed(String errMsg) {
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
                        FreeDialog2.this.isReward = isReward;
                    }

                    @Override
                    public void onClose() {
                        // Without a reward this sheet stays open and no time is granted.
                        if (isReward) {
                            CApplication.getInstance().setLocalVipTimeTwo();
                            if (CApplication.getInstance().getFreeListener() != null)
                                CApplication.getInstance().getFreeListener().rewardListener();
                            dismiss();
                            new FreeDialog3(context).show();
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
