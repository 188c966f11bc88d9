/*
 * Runs the app's start-up sequence: a privacy-consent dialog on first launch, then a chain of HTTP
 * requests in which each step is started only from the previous step's callback, on success and on
 * error alike, so a network failure never stops start-up. The order is getPromote, then
 * getCommonList, then jihuo, then getAdInfo. The last step either opens SplashAdShowActivity or
 * calls nextPage, which hands off to the subclass's toMain or toGuide. The oaid field is written
 * in the first step and read in the last. Subclasses supply the view and both destinations, and
 * may own handler and runnable, which onDestroy cancels.
 */
package com.calbevik.common.activity;

import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.ad.activity.SplashAdShowActivity;
import com.calbevik.common.ad.model.AdModel;
import com.calbevik.common.ad.myinterface.StartListener;
import com.calbevik.common.ad.ro.UpoloadPrice;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.commonlist.CommonModel;
import com.calbevik.common.model.promote.PromoteModel;
import com.calbevik.common.model.promote.PromoteWebData;
import com.calbevik.common.myinterface.PrivacyPolicyInterface;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.SystemUtil;
import com.calbevik.common.util.ToastUtil;
import com.calbevik.common.view.dialog.PrivacyPolicyDialog;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public abstract class LaunchActivity extends BaseActivity {
    /**
     * Never assigned in this class; a subclass may post runnable on handler, and onDestroy removes
     * it so it cannot fire after the activity is gone.
     */
    protected Handler handler;
    protected Runnable runnable;
    /**
     * Written in getPromote's OAID callback before any request is made. getAdInfo is reached only
     * through that callback's chain, so by then it holds whatever value the callback delivered.
     */
    protected String oaid;

    /**
     * Despite its name, the "isFirst" preference (default false) is true only after the user has
     * accepted the policy. It is written only in the dialog's accept callback, so until acceptance
     * init never runs and the dialog comes back on every launch.
     */
    protected void initData() {
        boolean isFirst = (boolean) SPUtils.getParam("isFirst", false);
        if (!isFirst) {
            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(mContext, new PrivacyPolicyInterface() {
                @Override
                public void onPrivacyPolicy() {
                    // The flag is saved before init so that the next launch skips the dialog even
                    // if start-up is interrupted.
                    SPUtils.setParam("isFirst", true);
                    init();
                }
            });
            privacyPolicyDialog.show();
        } else {
            init();
        }
    }

    /**
     * The view comes first, then the LitePal database, then the network chain, whose callbacks
     * store results into the application object.
     */
    private void init() {
        initView();
        // 初始化数据库
        CApplication.getInstance().initLitePal();
        getPromote();
    }

    /**
     * 软件连接各个接口
     */
    public void getPromote() {

        // The OAID arrives asynchronously, so the whole request chain is started from inside this
        // callback rather than right after the call.
        UMConfigure.getOaid(mContext, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("appId", getResources().getString(R.string.app_id));
                paramsMap.put("channelCode", CApplication.getInstance().channel);
                paramsMap.put("packageName", PackageUtils.getPackageName(mContext));
                paramsMap.put("oaid", oaid);
                // Kept for getAdInfo, which sends it again as its "oaid" parameter.
                LaunchActivity.this.oaid = oaid;
                HttpBuiler.getBuilder("http://api.example/yg-api/advertising/configuration/list", paramsMap).build().
                        execute(new GenericsCallback<PromoteModel>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed promote request only skips storing promote data;
                                // start-up carries on with the next request.
                                getCommonList();
                            }

                            @Override
                            public void onResponse(PromoteModel response, int id) {
                                // When the conversion yields null, the previously stored promote
                                // data and action list are left as they were.
                                PromoteWebData data = new ConvertUtil<PromoteWebData>(mContext).convert(response);
                                if (data != null) {
                                    CApplication.getInstance().setPromoteWebData(data);
                                    CApplication.getInstance().setPromoteActionLists(data.getPromoteActionList());
                                }

                                getCommonList();
                            }
                        });
            }
        });

    }

    /**
     * The second step stores the common list when conversion succeeds, and hands off to jihuo in
     * every case.
     */
    private void getCommonList() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appId", getString(R.string.app_id));
        HttpBuiler.getBuilder("http://api.example/yg-api/app/common/list", paramsMap).build().
                execute(new GenericsCallback<CommonModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        jihuo();
                    }

                    @Override
                    public void onResponse(CommonModel response, int id) {
                        List list = new ConvertUtil<List>(mContext).convert(response);
                        if (list != null) {
                            CApplication.getInstance().setCommonDataList(list);
                        }
                        jihuo();
                    }
                });
    }

    /**
     * Reports device activation until it succeeds once. "uploadPriceFirst" is set only when the
     * server answers with code 200, so a failed or rejected attempt is repeated on the next
     * launch. After the flag is set, the step goes straight to getAdInfo. It fetches the OAID
     * again instead of reading the field.
     */
    public void jihuo() {
        boolean isFirst = (boolean) SPUtils.getParam("uploadPriceFirst", false);
        if (!isFirst) {
            UMConfigure.getOaid(mContext, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String s) {
                    UpoloadPrice upoloadPrice = new UpoloadPrice();
                    upoloadPrice.setOaid(s);
                    upoloadPrice.setChannel(CApplication.getInstance().channel);
                    upoloadPrice.setIphoneName(SystemUtil.getDeviceBrand());
                    upoloadPrice.setIphoneNumber(SystemUtil.getSystemModel());
                    upoloadPrice.setVersion(PackageUtils.getVersionCode(mContext));
                    upoloadPrice.setPackageName(PackageUtils.getPackageName(LaunchActivity.this));
                    upoloadPrice.setAppName(getString(R.string.my_app_name));
                    Gson gson = new Gson();
                    // The activation report is sent as a JSON string body, not as query parameters
                    // like the other requests.
                    String s1 = gson.toJson(upoloadPrice);
                    HttpBuiler.postStringBuilder("http://api.example/yg-api/advertisementController/user/active").content(s1).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            getAdInfo();

                        }

                        @Override
                        public void onResponse(PublicData response, int id) {
                            if (response.getCode() == 200) {
                                SPUtils.setParam("uploadPriceFirst", true);
                            }
                            getAdInfo();
                        }
                    });

                }
            });
        } else {
            getAdInfo();
        }
    }

    /**
     * The final step decides where the app goes next. For the ad path the returned list must be
     * non-empty and the SDK must be open; an error, an empty or null list, or a closed SDK each
     * fall back to nextPage. For example, a response that converts to an empty list leads to
     * toMain or toGuide with no ad.
     */
    private void getAdInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appId", getResources().getString(R.string.app_id));
        paramsMap.put("channelCode", CApplication.getInstance().channel);
        paramsMap.put("packageName", PackageUtils.getPackageName(mContext));
        paramsMap.put("appVersion", PackageUtils.getVersionCode(mContext));
        paramsMap.put("oaid", oaid);
        HttpBuiler.getBuilder("http://api.example/yg-api/app/common/getAdvertOaid", paramsMap).build().
                execute(new GenericsCallback<AdModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("失败");
                        nextPage();
                    }

                    @Override
                    public void onResponse(AdModel response, int id) {
                        List list = new ConvertUtil<List>(mContext).convert(response);
                        if (list != null && list.size() > 0) {
                            CApplication.getInstance().setAdDataList(list);
                            if (CApplication.getInstance().isSDKOpen()) {
                                // The isAllSuccess argument is not read, so routing after SDK
                                // start-up depends only on isShowAd for the placement name and on
                                // the "isGuide" preference.
                                CApplication.getInstance().initAdSDK(new StartListener() {
                                    @Override
                                    public void startLisener(boolean isAllSuccess) {
                                        if (CApplication.getInstance().isShowAd("冷启动开屏1")) {
                                            boolean isGuide = (boolean) SPUtils.getParam("isGuide", false);
                                            if (isGuide) {
                                                // 完成
                                                Bundle bundle = new Bundle();
                                                bundle.putString("placementId", CApplication.getInstance().getPlacementId("冷启动开屏1"));
                                                bundle.putString("scenarioId", CApplication.getInstance().getSceneId("冷启动开屏1"));
                                                // The screen that follows the ad is passed as a
                                                // fully qualified class name built from the package
                                                // name. For example, package com.x.y gives
                                                // com.x.y.activity.MainActivity, so that class must
                                                // exist at that path.
                                                bundle.putString("path", PackageUtils.getPackageName(mContext) + ".activity.MainActivity");
                                                bundle.putInt("times", 1);
                                                bundle.putBoolean("isBack", false);
                                                toClass(SplashAdShowActivity.class, bundle);
                                            } else {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("placementId", CApplication.getInstance().getPlacementId("冷启动开屏1"));
                                                bundle.putString("scenarioId", CApplication.getInstance().getSceneId("冷启动开屏1"));
                                                // Same bundle as the guided branch except for the
                                                // target, so a user who has not finished the guide
                                                // is sent to GuideActivity after the ad.
                                                bundle.putString("path", PackageUtils.getPackageName(mContext) + ".activity.GuideActivity");

                                                bundle.putInt("times", 1);
                                                bundle.putBoolean("isBack", false);
                                                toClass(SplashAdShowActivity.class, bundle);
                                            }
                                            // Closes the launcher once the splash screen has been
                                            // started, so Back does not return to it.
                                            finish();
                                        } else {
                                            nextPage();
                                        }

                                    }
                                });
                                // These two calls run right after initAdSDK is invoked, without
                                // waiting for its listener to fire.
                                CApplication.getInstance().initWebViewSet();
                                CApplication.getInstance().initUmeng();
                            } else {
                                nextPage();
                            }

                        } else {
                            nextPage();
                        }

                    }
                });
    }

    /**
     * Chooses the destination from the "isGuide" preference (default false), so a fresh install
     * goes to the guide. The activity is finished in both branches.
     */
    private void nextPage() {
        boolean isGuide = (boolean) SPUtils.getParam("isGuide", false);
        if (isGuide) {
            // 完成
            toMain();
            finish();
        } else {
            toGuide();
            finish();
        }
    }

    /**
     * Called from init before the network chain starts.
     */
    protected abstract void initView();

    /**
     * Subclass hook for the destination used when "isGuide" is false.
     */
    protected abstract void toGuide();

    protected abstract void toMain();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
