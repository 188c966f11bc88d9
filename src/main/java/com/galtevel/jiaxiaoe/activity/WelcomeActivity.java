/*
 * Launch screen. setData calls CApplication's initPreUmeng and the inherited initData, while
 * initView animates a NumberProgressBar. The inherited routing hooks toMain and toGuide open
 * MainActivity or GuideActivity.
 */
package com.galtevel.jiaxiaoe.activity;

import android.os.Handler;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.LaunchActivity;
import com.galtevel.jiaxiaoe.R;

public class WelcomeActivity extends LaunchActivity {

    private NumberProgressBar npb;

    private int progress = 0;

    @Override
    protected String getPlacementName() {
        return "";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void setView() {
        npb = fvbi(R.id.npb_welcome);
    }

    @Override
    protected void setData() {
        CApplication.getInstance().initPreUmeng();
        initData();
    }

    @Override
    protected void initView(){
        // Each 100 ms tick adds 1 to the bar, ten steps per second, and re-posts itself.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                progress += 1;
                npb.setProgress(progress);
                handler.postDelayed(runnable, 100);
            }
        };
        handler.postDelayed(runnable, 100);
    }

    @Override
    protected void toMain(){
        toClass(MainActivity.class);
    }

    @Override
    protected void toGuide(){
        toClass(GuideActivity.class);
    }

    @Override
    protected void setClick() {

    }
}
