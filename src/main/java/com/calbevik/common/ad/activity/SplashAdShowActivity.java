/*
 * Fills flContent with a splash ad for the placementId extra and gets toNext back as the SDK's
 * finish callback. toNext either opens the page named by the path extra or, when isBack is true
 * (as BaseActivity.onResume sets for hot starts), simply finishes to reveal the page underneath.
 * The scenarioId and times extras are not read here.
 */
package com.calbevik.common.ad.activity;

import android.content.Intent;
import android.widget.FrameLayout;

import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;

import adsdk.SplashAd;

/**
 * 开屏广告页（extras：placementId、scenarioId、path、times、isBack）。
 * 开屏结束后：isBack 为 true（热启动）直接关闭，否则打开 path 指定的页面再关闭
 */
public class SplashAdShowActivity extends BaseActivity {
    private FrameLayout flContent;

    @Override
    protected int setLayout() {
        return R.layout.activity_splash_ad_show;
    }

    @Override
    protected void setView() {
        flContent = fvbi(R.id.fl_content);
    }

    @Override
    protected void setData() {
        String placementId = getIntent().getStringExtra("placementId");
        new SplashAd(placementId).show(flContent, this::toNext);
    }

    private void toNext() {
        // If the activity is already finishing, a late callback must not start another page.
        if (isFinishing()) {
            return;
        }
        String path = getIntent().getStringExtra("path");
        if (!getIntent().getBooleanExtra("isBack", false) && path != null) {
            try {
                // path has to be a fully qualified class name. An unknown name is only logged, and
                // the splash still closes.
                startActivity(new Intent(this, Class.forName(path)));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementName() {
        // 开屏页自身不再触发热启动开屏
        return "";
    }
}
