/*
 * Shows one full-width notice dialog pinned to the top of the screen through a lazily created
 * shared instance. showTopDialog first dismisses and drops any dialog it built earlier, then
 * builds a new one, so this instance has at most one notice on screen. dimissTopDialog can be
 * called any number of times because it checks for null before acting.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calbevik.common.R;

/**
 * 屏幕顶部的说明提示（如申请权限时的用途说明）
 */
public class TopDialogUtil {
    private static TopDialogUtil instance;
    /**
     * Holds the shown dialog, and through it the context given to showTopDialog, until
     * dimissTopDialog sets it back to null.
     */
    private Dialog dialog;

    public static TopDialogUtil getInstance() {
        if (instance == null) {
            instance = new TopDialogUtil();
        }
        return instance;
    }

    public void showTopDialog(String message, Context context) {
        dimissTopDialog();
        dialog = new Dialog(context, R.style.mydialog);
        dialog.setContentView(R.layout.top_notice_layout);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(message);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            // Full width with wrap-content height keeps the notice a strip across the top.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            //不挡住下方的系统权限弹框
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    public void dimissTopDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
