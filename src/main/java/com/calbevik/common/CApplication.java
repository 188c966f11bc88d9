/*
 * Holds app-wide state for the process: the ad configuration list, promotion and cloud settings,
 * listeners shared between screens, and a membership check that combines a stored paid flag with a
 * locally stored expiry time. onCreate stores the singleton, reads the channel from manifest
 * metadata and starts a one-second foreground timer driven by a Handler and a self-reposting
 * Runnable. The front/back listener resumes that timer on entering the foreground and cancels it
 * on leaving. Ad lookups share one pattern: scan adDataList for the first entry whose name matches
 * and read its fields. The init methods depend on onCreate having set channel first.
 */
package com.calbevik.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.calbevik.common.ad.config.TTAdManagerHolder;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.ad.myinterface.StartListener;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.Subject2Dialog;
import com.calbevik.common.model.commonlist.CommonData;
import com.calbevik.common.model.promote.PromoteActionList;
import com.calbevik.common.model.promote.PromoteWebData;
import com.calbevik.common.myinterface.AdTimesListener;
import com.calbevik.common.myinterface.FreeListener;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.util.AppFrontBackHelper;
import com.calbevik.common.util.DateUtil;
import com.calbevik.common.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import org.litepal.LitePal;

/**
 * 应用入口，负责广告、统计等初始化及会员状态管理
 *
 */
public class CApplication extends Application {
    /**
     * Set only in onCreate, so getInstance returns null if called before the Application is
     * created.
     */
    private static CApplication instance;

    public static CApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //标记首次打开
        isFirst = true;

        // Application.onCreate runs on the main thread, so this Handler and every tick of the
        // runnable run there too.
        handler = new Handler();
        //前台累计使用10分钟后，非vip且激励视频开启时弹出提示框
        runnable = new Runnable() {
            @Override
            public void run() {
                // Each run counts one second of foreground time. The check after the increment
                // means the 600th run, about ten minutes in, goes to the else branch. For example,
                // 599 becomes 600, so no repost is made and the dialog may show.
                useTotalSecond++;
                if (useTotalSecond < 10 * 60) {
                    handler.postDelayed(runnable, 1000);
                } else {
                    // The dialog needs a current activity, a non-VIP user, and the rewarded-video
                    // ad entry enabled in the cloud list.
                    if (activity != null && !getIsVip() && isShowAd("激励视频")) {
                        new Subject2Dialog(activity)
                                .show();
                    }
                    // Clears any pending post. Because useTotalSecond stays at or above 600,
                    // onFront never restarts the timer in this process.
                    handler.removeCallbacks(runnable);
                }
            }
        };
        //应用切换前后台
        AppFrontBackHelper helper = new AppFrontBackHelper();
        helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                Log.e("qianhoutai", "应用切换到前台处理");
                // The timer resumes from the accumulated total rather than from zero, so
                // foreground time adds up across back and forth switches.
                if (!getIsVip() && useTotalSecond < 60 * 10) {
                    // 此处是打开前台
                    handler.postDelayed(runnable, 1000);
                }
            }

            @Override
            public void onBack() {
                Log.e("qianhoutai", "应用切换到后台处理");

                // 此处是转入后台
                subject1 = false;
                subject2 = false;
                subject3 = false;
                subject4 = false;
                isForeground = true;
                if (handler != null){
                    handler.removeCallbacks(runnable);
                }
            }
        });

        // Must run before initPreUmeng or initUmeng, which pass this channel to UMConfigure.
        channel = getApplicationMetaValue("UMENG_CHANNEL");
    }

    public BaseActivity activity;

    /**
     * 是否跳转到登录或支付
     */
    public boolean isLogin;

    /**
     * 是否支付成功回到app
     */
    public boolean isWXPaySuccess;

    /**
     * 是否vip未登录回跳整个流程
     */
    public boolean isVipBack;

    /**
     * 本地云api的免费的监听器
     */
    private FreeListener freeListener;

    public FreeListener getFreeListener() {
        return freeListener;
    }

    public void setFreeListener(FreeListener freeListener) {
        this.freeListener = freeListener;
    }

    public int score;

    //云端配置
    private List<CommonData> commonDataList;

    public boolean subject1 = false;
    public boolean subject2 = false;
    public boolean subject3 = false;
    public boolean subject4 = false;
    public int mobileNetworkSignal;

    /**
     * Overwrites any existing expiry with now plus 30 minutes (1,800,000 ms) and stamps today as
     * the first reward's date.
     */
    public void setLocalVipTimeOne() {
        SPUtils.setParam("localVipTime", System.currentTimeMillis() + 1000 * 60 * 30);
        SPUtils.setParam("toaday1", DateUtil.getCurrentDate("yyyy-MM-dd"));
    }

    public void setLocalVipTimeTwo() {
        // Extends from whichever is later, the stored expiry or now. If 10 minutes remain, the
        // result is now plus 40 minutes. If the time has already expired, the result is now plus
        // 30 minutes.
        long agoTime = (long) SPUtils.getParam("localVipTime", (long) 0);
        if (agoTime < System.currentTimeMillis()) {
            agoTime = System.currentTimeMillis();
        }
        SPUtils.setParam("localVipTime", agoTime + 1000 * 60 * 30);
        SPUtils.setParam("toaday2", DateUtil.getCurrentDate("yyyy-MM-dd"));
    }

    public void setLocalVipTimeAllDay() {
        // Sets the expiry to now plus 24 hours (86,400,000 ms), replacing any longer or shorter
        // expiry that was stored.
        SPUtils.setParam("localVipTime", System.currentTimeMillis() + 1000 * 60 * 60 * 24);
        SPUtils.setParam("toaday3", DateUtil.getCurrentDate("yyyy-MM-dd"));
    }

    //今日已领取的本地vip奖励次数
    public int getRewardTimes() {
        // Each of the three reward methods writes its own date key. The count is how many of those
        // keys equal today's date, from 0 to 3.
        String toaday1 = SPUtils.getParam("toaday1", "").toString();
        String toaday2 = SPUtils.getParam("toaday2", "").toString();
        String toaday3 = SPUtils.getParam("toaday3", "").toString();
        int time = 0;
        if (DateUtil.getCurrentDate("yyyy-MM-dd").equals(toaday1)) {
            time++;
        }
        if (DateUtil.getCurrentDate("yyyy-MM-dd").equals(toaday2)) {
            time++;
        }
        if (DateUtil.getCurrentDate("yyyy-MM-dd").equals(toaday3)) {
            time++;
        }
        return time;
    }

    //广告次数监听
    public AdTimesListener adTimesListener;

    public AdTimesListener getAdTimesListener() {
        return adTimesListener;
    }

    public void setAdTimesListener(AdTimesListener adTimesListener) {
        this.adTimesListener = adTimesListener;
    }

    public int adTimes;

    public int uploadScore;

    public int versionCode;

    private boolean isForeground = false;

    public String channel;//渠道号

    private String getApplicationMetaValue(String metaName) {
        String appInfo = "";
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // Returns "" when the package lookup throws. Bundle.getString returns null if the key
            // is absent.
            appInfo = bundle.getString(metaName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    public void initLitePal(){
        LitePal.initialize(this);
    }

    public void initPreUmeng() {
        // Uses the channel read in onCreate. The same key and channel are passed to init below.
        UMConfigure.preInit(this, getResources().getString(R.string.umeng_key), getInstance().channel);
    }

    public void initUmeng() {
        UMConfigure.init(this, getResources().getString(R.string.umeng_key), getInstance().channel
                , UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    //头条广告初始化
    public void initAdSDK(StartListener startListener) {
        TTAdManagerHolder.getInstance().init(this, startListener);
    }

    public void initWebViewSet() {
        // From API 28, a WebView data directory cannot be shared between processes. Any process
        // other than the main one gets its own suffix, using its process name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    //判断是否为vip（1本地vip：激励视频广告 2云端vip：已充值vip）
    public boolean getIsVip() {
        //2云端vip
        boolean isVipC = (boolean) SPUtils.getParam("isVip", false);
        //1本地vip
        long localVipTime = (long) SPUtils.getParam("localVipTime", (long) 0);
        // A local reward counts as VIP until its stored expiry passes. An expiry of 0 means no
        // reward was ever granted.
        if (localVipTime >= System.currentTimeMillis()) {
            isVipC = true;
        }
        return isVipC;
    }

    private LoginListener loginListener;

    public LoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public boolean isForeground() {
        return isForeground;
    }

    public void setForeground(boolean foreground) {
        this.isForeground = foreground;
    }

    public boolean isOne = false;

    public boolean isOpenVip = false;

    public double vipMoney;

    public boolean isFirst;

    //app使用总时长
    public int useTotalSecond = 0;
    private Handler handler;
    private Runnable runnable;

    //广告
    private List<AdData> adDataList;

    //获取广告备注，用以确认广告id那种
    public String getAdReamark(String adName) {
        // Returns "" both when no list is loaded and when no name matches. Only the first entry
        // with a matching name is read.
        if (adDataList == null) {
            return "";
        } else {
            String remark = "";
            for (AdData adData : adDataList) {
                if (adData.getName().equals(adName)) {
                    remark = adData.getRemark();
                    break;
                }
            }
            return remark;
        }
    }

    public void setAdDataList(List<AdData> adDataList) {
        this.adDataList = adDataList;
    }

    //广告SDK是否可用
    public boolean isSDKOpen() {
        if (adDataList == null) {
            return false;
        } else {
            boolean isShow = false;
            for (AdData adData : adDataList) {
                // Only the first entry named "SDK" decides. Both of its status fields must equal
                // 1, and if no such entry exists the result is false.
                if (adData.getName().equals("SDK")) {
                    if (adData.getAppStatus() == 1 && adData.getStatus() == 1) {
                        isShow = true;
                    }
                    break;
                }
            }
            return isShow;
        }
    }

    //获取广告对应adid
    public String getPlacementId(String adName) {
        // Same first-match scan as getAdReamark, but it returns the ad number, or "" if nothing
        // matches.
        if (adDataList == null) {
            return "";
        } else {
            String adNo = "";
            for (AdData adData : adDataList) {
                if (adData.getName().equals(adName)) {
                    adNo = adData.getAdNo();
                    break;
                }
            }
            return adNo;
        }
    }

    //获取广告对应场景id
    public String getSceneId(String adName) {
        if (adDataList == null) {
            return "";
        } else {
            String sceneNo = "";
            for (AdData adData : adDataList) {
                if (adData.getName().equals(adName)) {
                    sceneNo = adData.getSceneNo();
                    break;
                }
            }
            return sceneNo;
        }
    }

    //广告是否可展示：非vip且广告状态均为1时为true
    public boolean isShowAd(String adName) {
        // VIP users never see ads, whatever the list says. Otherwise the first entry with a
        // matching name must have both statuses equal to 1. A missing list or a missing name gives
        // false.
        boolean isCanShow = false;

        if (getIsVip()) {
            return false;
        }

        if (adDataList == null) {
            return isCanShow;
        } else {
            for (AdData adData : adDataList) {
                if (adData.getName().equals(adName)) {
                    if (adData.getAppStatus() == 1 && adData.getStatus() == 1) {
                        isCanShow = true;
                    }
                    break;
                }
            }
        }
        return isCanShow;
    }

    //获取下载云端的云网页对象
    private PromoteWebData promoteWebData;

    public PromoteWebData getPromoteWebData() {
        return promoteWebData;
    }

    public void setPromoteWebData(PromoteWebData promoteWebData) {
        this.promoteWebData = promoteWebData;
    }

    //云端推广
    private List<PromoteActionList> promoteActionLists;

    public void setPromoteActionLists(List<PromoteActionList> promoteActionLists) {
        this.promoteActionLists = promoteActionLists;
    }

    //获取推广是否开启：存在编号相同且状态为1的推广时为true
    public boolean isOpenPromoteAction(String promoteNo) {
        if (promoteActionLists == null) {
            return false;
        } else {
            boolean isOpen = false;
            for (PromoteActionList promoteActionList : promoteActionLists) {
                // Unlike the ad lookups, scanning continues past a matching number whose status is
                // not 1. For example, with entries (A, 0) and (A, 1), the result for A is true.
                if (promoteActionList.getPromoteNo().equals(promoteNo) && promoteActionList.getStatus() == 1) {
                    isOpen = true;
                    break;
                }
            }
            return isOpen;
        }
    }

    public void setCommonDataList(List<CommonData> commonDataList) {
        this.commonDataList = commonDataList;
    }

    /**
     * With no cloud list loaded the default is 1000. With a list loaded but no matching scene the
     * result is 0. Otherwise it is the first matching entry's amount string, parsed as an int.
     */
    public int getCommonAmount(String scenceId) {
        if (commonDataList == null) {
            return 1000;
        } else {
            for (CommonData commonData : commonDataList) {
                if (commonData.getSceneId().equals(scenceId)) {
                    return Integer.parseInt(commonData.getAmount());
                }
            }
            return 0;
        }
    }
}
