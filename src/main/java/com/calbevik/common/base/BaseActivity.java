/*
 * Base activity. onCreate registers with AppManager and runs the subclass template in a fixed
 * order: layout, views, data, clicks. onResume records the page as the application's current
 * activity, shows at most one hot-start splash after a return from the background, and refreshes
 * the floating free-membership button. Helpers cover the title bar, navigation, a single progress
 * dialog and the vip status request. That request stores the result, updates the button, reports
 * to onVipStatus and releases any login listener parked by LoginDialog.
 */
package com.calbevik.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.ad.activity.SplashAdShowActivity;
import com.calbevik.common.dialog.FreeDialog;
import com.calbevik.common.dialog.FreeDialog2;
import com.calbevik.common.dialog.FreeDialog3;
import com.calbevik.common.dialog.FreeDialog4;
import com.calbevik.common.dialog.PublicProgressDialog;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.SPUtils;

import okhttp3.Call;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Both are set to this in onCreate before setView, so subclass hooks can use them but field
     * initializers cannot.
     */
    protected Context mContext;
    protected BaseActivity activity;

    /**
     * Only one progress dialog is tracked, and showDialog replaces it.
     */
    private PublicProgressDialog dialog;

    /**
     * 免费领会员的悬浮入口，未显示时为 null
     */
    private View floatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before setView so fvbi can find views. The context fields are set
        // before setData, which uses mContext.
        setContentView(setLayout());
        mContext = this;
        activity = this;
        // Registered here and removed in onDestroy.
        AppManager.getInstance().addActivity(this);
        setView();
        setData();
        setClick();
    }

    /**
     * 绑定布局
     */
    protected abstract int setLayout();

    /**
     * 初始化View
     */
    protected abstract void setView();

    /**
     * 初始化数据
     */
    protected abstract void setData();

    /**
     * 初始化点击事件
     */
    protected abstract void setClick();

    /**
     * 热启动开屏的广告位名称，为空时不展示
     */
    protected abstract String getPlacementName();

    @Override
    protected void onResume() {
        super.onResume();
        CApplication.getInstance().activity = this;
        //热启动开屏：从后台回来后的第一个页面
        if (CApplication.getInstance().isForeground()) {
            CApplication.getInstance().setForeground(false);
            String name = getPlacementName();
            if (!TextUtils.isEmpty(name) && CApplication.getInstance().isShowAd(name)) {
                Bundle bundle = new Bundle();
                bundle.putString("placementId", CApplication.getInstance().getPlacementId(name));
                bundle.putString("scenarioId", CApplication.getInstance().getSceneId(name));
                // isBack makes SplashAdShowActivity just finish afterwards, uncovering this page.
                bundle.putBoolean("isBack", true);
                toClass(SplashAdShowActivity.class, bundle);
            }
        }
        // Runs on every resume so the button follows the latest ad and vip state.
        showFloat();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * 在布局中查找 view
     */
    protected <T extends View> T fvbi(int id) {
        // The generic return lets callers assign the view without a cast. It returns null when the
        // id is not in the layout.
        return findViewById(id);
    }

    /**
     * 标题栏（public_title）：显示返回按钮，点击关闭页面
     */
    protected void setBack() {
        // setBack, setTitle and setTitleBg do nothing when the layout lacks the title views.
        View llBack = findViewById(R.id.ll_back);
        if (llBack != null) {
            llBack.setVisibility(View.VISIBLE);
            llBack.setOnClickListener(v -> finish());
        }
    }

    /**
     * As a String overload, this is picked over Activity.setTitle(CharSequence) for String
     * arguments, so the text goes to tv_title.
     */
    public void setTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    protected void setTitleBg(int color) {
        View llTitleBg = findViewById(R.id.ll_title_bg);
        if (llTitleBg != null) {
            llTitleBg.setBackgroundColor(color);
        }
    }

    /**
     * 页面跳转
     */
    public void toClass(Class<?> className) {
        toClass(className, null);
    }

    public void toClass(Class<?> className, Bundle bundle) {
        Intent intent = new Intent(this, className);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 弹出进度对话框
     */
    public void showDialog(String title, String message) {
        // A dialog that is still showing is closed first, because its reference is about to be
        // overwritten.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new PublicProgressDialog(this, title, message);
        dialog.show();
    }

    /**
     * 关闭进度对话框
     */
    public void dissmiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 显示免费领会员悬浮入口：仅非会员且激励视频开启时（isShowAd 对会员为 false），否则移除
     */
    public void showFloat() {
        // Detaching first removes a button added earlier if the state has since changed.
        if (!CApplication.getInstance().isShowAd("激励视频")) {
            detachFloat();
            return;
        }
        // A non-null floatView means the button is already attached, so repeated resumes do not
        // stack copies. Finishing pages get none.
        if (floatView != null || isFinishing()) {
            return;
        }
        FrameLayout content = findViewById(android.R.id.content);
        // Inflating against content without attaching creates FrameLayout params from the XML,
        // which the cast below needs.
        floatView = getLayoutInflater().inflate(R.layout.en_floating_view, content, false);
        //大小用 en_floating_view 给的 64dp
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatView.getLayoutParams();
        params.gravity = Gravity.END | Gravity.BOTTOM;
        // Example: at density 2.0, margin is 32 px on three sides and 192 px at the bottom (16 dp
        // and 96 dp).
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin * 6);
        floatView.setOnClickListener(v -> showFreeDialog());
        content.addView(floatView, params);
    }

    /**
     * 移除悬浮入口
     */
    public void detachFloat() {
        if (floatView != null) {
            ViewGroup parent = (ViewGroup) floatView.getParent();
            if (parent != null) {
                parent.removeView(floatView);
            }
            floatView = null;
        }
    }

    /**
     * 按今日已领取次数打开下一个免费领会员弹框
     */
    public void showFreeDialog() {
        // Today's reward count chooses the dialog: 0, 1 and 2 map to the first three, and any
        // other value, 3 and up or negative, opens FreeDialog4.
        switch (CApplication.getInstance().getRewardTimes()) {
            case 0:
                new FreeDialog(this).show();
                break;
            case 1:
                new FreeDialog2(this).show();
                break;
            case 2:
                new FreeDialog3(this).show();
                break;
            default:
                new FreeDialog4(this).show();
                break;
        }
    }

    /**
     * 获取会员状态：保存 isVip，刷新悬浮入口，并通知登录监听（只通知一次）
     */
    public void getVipInfo() {
        HttpBuiler.postStringBuilder("http://app.example/yg-api/pay/getUserVipStatus")
                .content("")
                .build()
                .execute(new GenericsCallback<UserVipModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request reports not-vip to subclasses but leaves the stored
                        // isVip value and the button as they were.
                        onVipStatus(false);
                        notifyLogin();
                    }

                    @Override
                    public void onResponse(UserVipModel response, int id) {
                        UserVipData data = new ConvertUtil<UserVipData>(mContext).convert(response);
                        // Vip status depends only on endTime being longer than 10 characters. An
                        // 11-character or longer value counts as vip, while exactly 10 characters
                        // or null does not.
                        if (data != null && data.getEndTime() != null && data.getEndTime().length() > 10) {
                            // The flag is stored before the button is refreshed and before
                            // subclasses hear, so later reads see the new state.
                            SPUtils.setParam("isVip", true);
                            detachFloat();
                            onVipStatus(true);
                        } else {
                            SPUtils.setParam("isVip", false);
                            showFloat();
                            onVipStatus(false);
                        }
                        // The login listener fires in both branches, after onVipStatus.
                        notifyLogin();
                    }
                });
    }

    /**
     * getVipInfo 的结果：服务端返回会员到期时间时为 true，未开通或请求失败为 false
     */
    protected void onVipStatus(boolean isVip) {
    }

    /**
     * The listener is taken and cleared before it is called, so it fires once even if LoginSuccess
     * starts another getVipInfo.
     */
    private void notifyLogin() {
        LoginListener loginListener = CApplication.getInstance().getLoginListener();
        if (loginListener != null) {
            CApplication.getInstance().setLoginListener(null);
            loginListener.LoginSuccess();
        }
    }
}
