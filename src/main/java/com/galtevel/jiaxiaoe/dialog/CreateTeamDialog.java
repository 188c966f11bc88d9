/*
 * Dialog for creating a team: the user types a name and slogan, and the dialog hands them to a
 * listener. Tapping the photo area asks the listener to supply a photo, and the caller then shows
 * it through setImagePhoto. Confirming checks that the name and then the slogan are non-empty, and
 * shows a short toast for the first one that is missing. Confirming never dismisses the dialog, so
 * the listener or caller must close it; cancel only dismisses.
 */
package com.galtevel.jiaxiaoe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.ToastUtil;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.myinterface.CreateTeamListener;

public class CreateTeamDialog extends Dialog {
    /**
     * Kept as a field so setImagePhoto can reach the view after the constructor returns.
     */
    private ImageView imgPhoto;

    public CreateTeamDialog(Context context, CreateTeamListener createTeamListener) {
        super(context, com.calbevik.common.R.style.mydialog);
        setContentView(R.layout.dialog_create_team_layout);

        final EditText tvName = findViewById(R.id.tv_team_name);
        final EditText tvSlogan = findViewById(R.id.tv_team_slogan);
        imgPhoto = findViewById(R.id.img_team_photo);

        findViewById(R.id.ll_check_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTeamListener.checkPhotoListener();
            }
        });

        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked before the slogan, so if both are empty only the name toast
                // appears and the listener is not called.
                if (tvName.getText().toString().isEmpty()) {
                    ToastUtil.showShortToast("名称不能为空");
                    return;
                }
                if (tvSlogan.getText().toString().isEmpty()) {
                    ToastUtil.showShortToast("口号不能为空");
                    return;
                }
                createTeamListener.enterListener(tvName.getText().toString(), tvSlogan.getText().toString());
            }
        });
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setImagePhoto(String imagePhoto) {
        // Loads the image into the photo view with a circular crop; it assumes the constructor has
        // already bound imgPhoto.
        ImageLoaderManager.loadCircleImage(getContext(), imagePhoto, imgPhoto);
    }

}
