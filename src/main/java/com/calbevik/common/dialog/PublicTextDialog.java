/*
 * Two-button confirm box filled with the given title and content. Each button dismisses the dialog
 * before calling its own method on the interface, so the callback runs with the dialog already
 * closed. The interface must be non-null, or a tap throws.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.PublicTextDialogInterface;

/**
 * 确认对话框：确定、取消都会关闭
 */
public class PublicTextDialog extends Dialog {

    public PublicTextDialog(Context context, String title, String content, PublicTextDialogInterface dialogInterface) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_public_text_layout);
        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        TextView tvContent = findViewById(R.id.tv_dialog_content);
        tvTitle.setText(title);
        tvContent.setText(content);

        findViewById(R.id.tv_dialog_enter).setOnClickListener(v -> {
            dismiss();
            dialogInterface.enterClick();
        });
        findViewById(R.id.tv_dialog_cancle).setOnClickListener(v -> {
            dismiss();
            dialogInterface.cancleClick();
        });
    }
}
