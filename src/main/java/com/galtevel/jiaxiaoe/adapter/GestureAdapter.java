/*
 * Binds each SingData to a cell that shows its picture name and loads its picture address into the
 * image view through ImageLoaderManager.
 */
package com.galtevel.jiaxiaoe.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.SingData;

import java.util.List;

public class GestureAdapter extends BaseQuickAdapter<SingData, BaseViewHolder> {

    public GestureAdapter(@Nullable List<SingData> data) {
        super(R.layout.item_gesture_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SingData item) {
        ImageView imgSign = holder.getView(R.id.img_sign);
        holder.setText(R.id.tv_sign_name, item.getPictureName());
        ImageLoaderManager.loadImage(getContext(), item.getPictureAddr(), imgSign);
    }
}
