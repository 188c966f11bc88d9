/*
 * Screen showing the app's version name. setData writes into the text view that setView looked up,
 * so setView must run before setData. Clicks are not handled.
 */
package com.galtevel.jiaxiaoe.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.calbevik.common.base.BaseActivity;
import com.galtevel.jiaxiaoe.R;

/**
 * 关于我们：应用名称和版本号。
 */
public class AboutActivity extends BaseActivity {

    private TextView tvVersionName;

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void setView() {
        // Sets up the back control and title from the base class.
        setBack();
        setTitle("关于我们");
        tvVersionName = fvbi(R.id.tv_app_viersion_name);
    }

    @Override
    protected void setData() {
        try {
            // Looks up the app's own package; if this throws, the version text keeps whatever the
            // layout set.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersionName.setText("版本号：V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementName() {
        // Returns the same fixed placement name string as AnswerActivity.
        return "热启动开屏1";
    }
}
