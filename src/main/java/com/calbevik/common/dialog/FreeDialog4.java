/*
 * Bottom sheet shown when today's free uses are spent. Close dismisses it, and the VIP button
 * dismisses it and opens VipActivity through the host BaseActivity's toClass, which is why it
 * takes a BaseActivity.
 */
package com.calbevik.common.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calbevik.common.R;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.base.BaseActivity;

// 今日免费次数已用完 dialog
public class FreeDialog4 extends BottomSheetDialog {

    public FreeDialog4(BaseActivity context) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_free_layout_4);

        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());

        findViewById(R.id.tv_to_vip).setOnClickListener(v -> {
            dismiss();
            context.toClass(VipActivity.class);
        });
    }
}
