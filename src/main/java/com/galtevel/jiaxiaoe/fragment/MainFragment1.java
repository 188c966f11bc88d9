/*
 * Hosts four subject tabs that swap a child fragment inside fl_content, and shows how much free or
 * VIP time remains. initData shows the first tab and registers a FreeListener on the application
 * so a reward refreshes the time label; onDestroy clears it again. Each tab click may request an
 * interstitial ad, guarded by a per-tab flag on the application instance, then resets every tab's
 * styling, highlights the chosen one and replaces the content. Child fragments are created on
 * first use and kept in fields, so revisiting a tab reuses the same instance.
 */
package com.galtevel.jiaxiaoe.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.myinterface.FreeListener;
import com.calbevik.common.util.DateUtil;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.R;

public class MainFragment1 extends BaseFragment {
    private LinearLayout llSubject1;
    private LinearLayout llSubject4;
    private LinearLayout llSubject2;
    private LinearLayout llSubject3;
    private TextView tvSubject1;
    private TextView tvSubject4;
    private TextView tvSubject2;
    private TextView tvSubject3;
    private ImageView imgSubject1;
    private ImageView imgSubject4;
    private ImageView imgSubject2;
    private ImageView imgSubject3;

    /**
     * Tabs 1 and 4 both use SubjectFragment, built with 1 and 4; tabs 2 and 3 have their own
     * classes. All four are created lazily by replaceFragment.
     */
    private SubjectFragment fragment1;
    private SubjectFragment fragment4;
    private SubjectFragment2 fragment2;
    private SubjectFragment3 fragment3;

    private TextView tvFreeDate;

    @Override
    protected int setLayout() {
        return R.layout.fragment_main1;
    }

    @Override
    protected void initView() {
        llSubject1 = fvbi(R.id.ll_subject_1);
        llSubject4 = fvbi(R.id.ll_subject_4);
        llSubject2 = fvbi(R.id.ll_subject_2);
        llSubject3 = fvbi(R.id.ll_subject_3);
        tvSubject1 = fvbi(R.id.tv_subject_1);
        tvSubject4 = fvbi(R.id.tv_subject_4);
        tvSubject2 = fvbi(R.id.tv_subject_2);
        tvSubject3 = fvbi(R.id.tv_subject_3);
        imgSubject1 = fvbi(R.id.img_subject_1);
        imgSubject4 = fvbi(R.id.img_subject_4);
        imgSubject2 = fvbi(R.id.img_subject_2);
        imgSubject3 = fvbi(R.id.img_subject_3);
        tvFreeDate = fvbi(R.id.tv_free_date);
    }

    @Override
    protected void initData() {

        // Showing subject 1 here also creates fragment1, which getFragment1 needs before it can be
        // called.
        replaceFragment(0);

        // The callback runs setTvFreeDate so the time label updates right after a reward, not only
        // at the next onResume.
        CApplication.getInstance().setFreeListener(new FreeListener() {
            @Override
            public void rewardListener() {
                setTvFreeDate();
            }
        });
    }

    @Override
    protected void initClick() {

        fvbi(R.id.img_to_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // VipActivity receives isShow set to true through the extras bundle passed to
                // toClass.
                bundle.putBoolean("isShow",true);
                toClass(VipActivity.class,bundle);
            }
        });

        llSubject1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否显示广告
                if(!CApplication.getInstance().subject1){
                    // The flag is set before the ad request, so later clicks on this tab skip the
                    // ad while it stays true; because it lives on the application instance, it
                    // outlasts this fragment.
                    CApplication.getInstance().subject1 = true;
                    showInterstitial();
                }

                // resetView greys all four tabs first; only then is the clicked tab turned black
                // and its indicator shown, leaving exactly one tab highlighted.
                resetView();
                tvSubject1.setTextColor(Color.BLACK);
                imgSubject1.setVisibility(View.VISIBLE);
                // The ad request does not block this handler, so the content is replaced right
                // away whether or not an ad loads.
                replaceFragment(0);
            }
        });
        llSubject2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否显示广告
                if(!CApplication.getInstance().subject2){
                    CApplication.getInstance().subject2 = true;
                    showInterstitial();
                }

                resetView();
                tvSubject2.setTextColor(Color.BLACK);
                imgSubject2.setVisibility(View.VISIBLE);
                replaceFragment(1);
            }
        });
        llSubject3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否显示广告
                if(!CApplication.getInstance().subject3){
                    CApplication.getInstance().subject3 = true;
                    showInterstitial();
                }

                resetView();
                tvSubject3.setTextColor(Color.BLACK);
                imgSubject3.setVisibility(View.VISIBLE);
                replaceFragment(2);
            }
        });
        llSubject4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否显示广告
                if(!CApplication.getInstance().subject4){
                    CApplication.getInstance().subject4 = true;
                    showInterstitial();
                }

                resetView();
                tvSubject4.setTextColor(Color.BLACK);
                imgSubject4.setVisibility(View.VISIBLE);
                replaceFragment(3);
            }
        });
    }

    /**
     * Call only after initData has created fragment1. Returns fragment1 while it is visible; in
     * any other state, including while subject 2 or 3 is shown, it returns fragment4.
     */
    public SubjectFragment getFragment1(){
        if(fragment1.isVisible()){
            return fragment1;
        }
        return fragment4;
    }

    private void showInterstitial(){
        // Loads an ad for the placement named by the string and shows it full screen once loaded;
        // close and load failure are ignored, so nothing here depends on the outcome.
        InterstitialAdUtil.getInstance().loadAd(getActivity(),"插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showInterstitialFullAd();
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adLoadFail(String s) {

            }
        });
    }

    /**
     * Greys every tab label with 0xff949494 and hides every indicator, the unselected state that
     * each click handler then overrides for one tab.
     */
    private void resetView(){
        tvSubject1.setTextColor(0xff949494);
        tvSubject2.setTextColor(0xff949494);
        tvSubject3.setTextColor(0xff949494);
        tvSubject4.setTextColor(0xff949494);
        imgSubject1.setVisibility(View.INVISIBLE);
        imgSubject2.setVisibility(View.INVISIBLE);
        imgSubject3.setVisibility(View.INVISIBLE);
        imgSubject4.setVisibility(View.INVISIBLE);
    }

    /**
     * Maps index 0 to subject 1, 1 to subject 2, 2 to subject 3 and 3 to subject 4; any other
     * index commits an empty transaction. replace removes whatever sits in fl_content, so only one
     * child is attached at a time.
     */
    private void replaceFragment(int index){
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index){
            case 0:
                if(fragment1 == null){
                    fragment1 = new SubjectFragment(1);
                }
                transaction.replace(R.id.fl_content,fragment1);
                break;
            case 1:
                if(fragment2 == null){
                    fragment2 = new SubjectFragment2();
                }
                transaction.replace(R.id.fl_content,fragment2);
                break;

            case 2:
                if(fragment3 == null){
                    fragment3 = new SubjectFragment3();
                }
                transaction.replace(R.id.fl_content,fragment3);
                break;

            case 3:
                if(fragment4 == null){
                    fragment4 = new SubjectFragment(4);
                }
                transaction.replace(R.id.fl_content,fragment4);
                break;

        }
        // commit schedules the change rather than running it at once, so the new child is not yet
        // attached when this method returns.
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the label each time the fragment comes back to the foreground, since the
        // remaining time shrinks while it is away.
        setTvFreeDate();
    }

    private void setTvFreeDate(){
        // localVipTime is an end time in epoch milliseconds compared with currentTimeMillis; the
        // default 0 makes a missing value count as already expired.
        long vipDate = (long)SPUtils.getParam("localVipTime",0L);
        long systemTime = System.currentTimeMillis();
        // The comparison is strict, so at the exact end time diff is 0 and the mm:ss branch runs
        // instead of clearing the label.
        if(systemTime > vipDate ){
            tvFreeDate.setText("");
        }else{
            long diff = vipDate - systemTime;
            // More than 3,600,000 ms (one hour) shows the fixed label; exactly 3,600,000 or less
            // is formatted, so for example 90,000 ms left goes to formatToStr with pattern mm:ss.
            if(diff > 60 * 60 * 1000){
                tvFreeDate.setText("全天");
            }else{
                tvFreeDate.setText(DateUtil.formatToStr(diff,"mm:ss"));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener set in initData goes with this fragment.
        CApplication.getInstance().setFreeListener(null);
    }
}
