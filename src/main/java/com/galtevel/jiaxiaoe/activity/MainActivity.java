/*
 * Runs the home screen: a three-tab navigation bar, an update check, interstitial ads, a
 * promotional image and a web ad. setView looks up the views that setData uses, so setView must
 * run first. setData starts the update request, loads an interstitial, clears stored QuestionData
 * rows unless a saved flag is true, sets the promo image and builds the tabs. Each tab selection
 * loads another interstitial. onResume loads one only when the application-wide isBack flag is
 * set, and re-initialises the web ad whenever mediaSwitch is 1.
 */
package com.galtevel.jiaxiaoe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.WebAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.UpdateDialog;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.model.UpdateModel;
import com.calbevik.common.myinterface.UpdateListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.JXETApplication;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.fragment.MainFragment1;
import com.galtevel.jiaxiaoe.fragment.MainFragment2;
import com.galtevel.jiaxiaoe.fragment.MainFragment4;
import com.galtevel.jiaxiaoe.model.QuestionData;
import com.next.easynavigation.view.EasyNavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.litepal.LitePal;

public class MainActivity extends BaseActivity {

    private EasyNavigationBar navigationBar;
    private WebView webView;
    private ImageView imgWebView;

    /**
     * Kept as a typed reference, apart from fragments, so the tab listener can call getFragment1()
     * on it.
     */
    private MainFragment1 mainFragment1;

    //文本集合
    private final String[] tabText = {"首页", "战队风云榜", "我的"};
    //未选中icon
    private final int[] normalIcon = {R.mipmap.icon_main_normal_1_bg, R.mipmap.icon_main_normal_2_bg, R.mipmap.icon_main_normal_4_bg};
    //选中时icon
    private final int[] selectIcon = {R.mipmap.icon_main_1_bg, R.mipmap.icon_main_2_bg, R.mipmap.icon_main_4_bg};

    /**
     * Index i here and in tabText, normalIcon and selectIcon describe the same tab; all four hold
     * three entries, and the position passed to the tab listener is that index.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void setView() {
        navigationBar = fvbi(R.id.navigationBar);
        webView = fvbi(R.id.webview);
        imgWebView = fvbi(R.id.img_start_webView);
    }

    @Override
    protected void setData() {
        update();

        InterstitialAdUtil.getInstance().loadAd(this, "插屏",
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

        // The flag defaults to false, so until a true value is stored, every run of setData
        // deletes all QuestionData rows from the LitePal database.
        if (!(Boolean) SPUtils.getParam("isDownlaodData1", false)) {
            LitePal.deleteAll(QuestionData.class);
        }

        // When promote data is null neither branch runs and the image keeps its layout visibility;
        // an entranceSwitch of 1 shows the loaded photo, and any other value hides it.
        if (CApplication.getInstance().getPromoteWebData() != null) {
            if (CApplication.getInstance().getPromoteWebData().getEntranceSwitch() == 1) {
                ImageLoaderManager.loadImage(mContext, CApplication.getInstance().getPromoteWebData().getPhoto(), imgWebView);
                imgWebView.setVisibility(View.VISIBLE);
            } else {
                imgWebView.setVisibility(View.GONE);
            }
        }

        // Added in tab order: position 0 is mainFragment1, 1 is MainFragment2 and 2 is
        // MainFragment4.
        mainFragment1 = new MainFragment1();
        fragments.add(mainFragment1);
        fragments.add(new MainFragment2());
        fragments.add(new MainFragment4());

        navigationBar.titleItems(tabText)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .selectIconItems(selectIcon)
                .normalIconItems(normalIcon)
                .canScroll(false)
                .msgPointLeft(-10)
                .msgPointTop(-10)
                .msgPointTextSize(9)
                .msgPointSize(18)
                .setMsgPointColor(Color.parseColor("#FF8787"))
                .mode(0)
                .selectTextColor(Color.parseColor("#0994F3"))
                .normalTextColor(Color.parseColor("#7F8492"))
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        // Tab 0 refreshes team info through mainFragment1; getFragment1() is
                        // null when subject two or three shows and subject four was never opened.
                        if (position == 0 && mainFragment1.getFragment1() != null)
                            mainFragment1.getFragment1().getTeamInfo();
                        // Every selection, including a switch back to tab 0, starts a fresh
                        // interstitial load that shows itself once loaded, so each switch requests
                        // an ad.
                        InterstitialAdUtil.getInstance().loadAd(MainActivity.this, "插屏",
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
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .build();
    }

    /**
     * Asks the promote endpoint about a newer package, sending the app id, channel, package name
     * and a fixed appVersion of 3. Network errors are ignored. On a response, ConvertUtil yields
     * UpdateData. The dialog appears only for isForce 0 or 1; null data, a null flag or any other
     * value shows nothing.
     */
    private void update() {
        Map<String, Object> map = new HashMap<>();
        map.put("appId", getString(R.string.app_id));
        map.put("channelCode", CApplication.getInstance().channel);
        map.put("packageName", PackageUtils.getPackageName(mContext));
        map.put("appVersion", 3);
        HttpBuiler.getBuilder("https://api.example/yg-api/app/package/getPromote", map).build().execute(new GenericsCallback<UpdateModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(UpdateModel response, int id) {
                final UpdateData updateData = new ConvertUtil<UpdateData>(mContext).convert(response);
                if (updateData != null) {
                    // getIsForce returns a boxed value, and checking it for null first keeps the
                    // unboxing into int from throwing.
                    if (updateData.getIsForce() != null) {
                        int isForce = updateData.getIsForce();
                        if (isForce == 0 || isForce == 1) {
                            new UpdateDialog(mContext, updateData, new UpdateListener() {
                                @Override
                                public void exit() {
                                    // Choosing exit closes every activity through AppManager
                                    // instead of only dismissing the dialog.
                                    AppManager.getInstance().appExit();
                                }

                                @Override
                                public void update() {
                                    // Update hands the download URL to whichever app handles
                                    // ACTION_VIEW for it; this activity is not finished and stays
                                    // behind it.
                                    Uri uri = Uri.parse(updateData.getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void dismiss() {
                                }
                            }).show();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the load starts, so one return to the foreground yields at
        // most one ad request here, however often onResume runs afterwards.
        if (JXETApplication.getInstance().isBack) {
            JXETApplication.getInstance().isBack = false;
            InterstitialAdUtil.getInstance().loadAd(this, "插屏",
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
        // Runs on every resume, so while mediaSwitch is 1 the web view is re-initialised with the
        // put link, app id, channel and API key each time the activity comes to the front.
        if (CApplication.getInstance().getPromoteWebData() != null) {
            if (CApplication.getInstance().getPromoteWebData().getMediaSwitch() == 1) {
                WebAdUtil.getInstance().initWebView(webView, mContext, new DisplayMetrics(),
                        CApplication.getInstance().getPromoteWebData().getPutLink(), getString(R.string.app_id), CApplication.getInstance().channel, getString(R.string.api_key));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity and appExit then closes the rest of the app, so pressing
        // back on the home screen leaves the app entirely.
        super.onBackPressed();
        AppManager.getInstance().appExit();
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
