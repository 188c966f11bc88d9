/*
 * Update prompt whose cancel text and back-key behaviour depend on whether the update is forced.
 * The update button only calls the listener's update and leaves the dialog open. The cancel text
 * closes the dialog first, then calls exit when forced or dismiss when not.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.myinterface.UpdateListener;

/**
 * 版本更新：isForce 1 时取消即退出应用
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, UpdateData updateData, UpdateListener updateListener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_update_layout);
        // A null isForce counts as not forced, so only the exact value 1 forces the update.
        boolean isForce = updateData.getIsForce() != null && updateData.getIsForce() == 1;
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancle = findViewById(R.id.tv_cancle);
        tvContent.setText(updateData.getContent());
        tvCancle.setText(isForce ? "退出应用" : "暂不更新");
        //强制更新时不能用返回键关闭
        setCancelable(!isForce);

        findViewById(R.id.btn_update).setOnClickListener(v -> updateListener.update());
        tvCancle.setOnClickListener(v -> {
            dismiss();
            if (isForce) {
                updateListener.exit();
            } else {
                updateListener.dismiss();
            }
        });
    }
}
