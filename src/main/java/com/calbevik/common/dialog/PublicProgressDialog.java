/*
 * Modal progress box showing the given title and message. Touching outside does not close it, so
 * BaseActivity.showDialog and dissmiss control its lifetime, although the back key can still
 * cancel it.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calbevik.common.R;

/**
 * 进度对话框
 */
public class PublicProgressDialog extends Dialog {

    public PublicProgressDialog(Context context, String title, String message) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_progress_layout);
        TextView tvTitle = findViewById(R.id.tv_progress_title);
        TextView tvContent = findViewById(R.id.tv_progress_content);
        tvTitle.setText(title);
        tvContent.setText(message);
        setCanceledOnTouchOutside(false);
    }
}
