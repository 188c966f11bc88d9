/*
 * Renders a fixed page titled with the sign-mnemonic heading. When data setup runs, it requests an
 * interstitial ad and displays it as soon as it loads. The close and load-failure callbacks do
 * nothing, so a failed load leaves the page without an ad and without any message.
 */
package com.galtevel.jiaxiaoe.activity;

import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.galtevel.jiaxiaoe.R;

public class KoujueActivity extends BaseActivity {

    @Override
    protected void setView() {
        setBack();
        setTitle("图标速记口诀");
    }

    @Override
    protected void setData() {
        // The ad is shown from adLoaded, so it can appear at any moment after setup while this
        // page is still open.
        InterstitialAdUtil.getInstance().loadAd(activity, "插屏",
                new IntersititialAdListener() {
                    @Override
                    public void adClose() {

                    }

                    @Override
                    public void adLoaded() {
                        InterstitialAdUtil.getInstance().showInterstitialFullAd();
                    }

                    @Override
                    public void adLoadFail(String s) {

                    }
                });
    }

    @Override
    protected void setClick() {

    }


    @Override
    protected int setLayout() {
        return R.layout.activity_koujue;
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
