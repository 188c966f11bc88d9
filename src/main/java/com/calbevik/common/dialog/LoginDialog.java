/*
 * The listener is stored in the application as soon as the dialog is built, not when the user
 * confirms. Closing with the X therefore leaves it waiting until BaseActivity.notifyLogin next
 * runs, and a newer LoginDialog replaces it.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.LoginActivity;
import com.calbevik.common.myinterface.LoginListener;

/**
 * 登录提示：去登录打开 LoginActivity，登录完成后由 BaseActivity.getVipInfo 回调 listener
 */
public class LoginDialog extends Dialog {

    public LoginDialog(Context context, LoginListener loginListener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_login_layout);
        CApplication.getInstance().setLoginListener(loginListener);

        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // The dialog closes after starting LoginActivity, and nothing here waits for the login
            // result.
            context.startActivity(new Intent(context, LoginActivity.class));
            dismiss();
        });
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
    }
}
