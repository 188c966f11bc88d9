/*
 * Binds strings to image cells. The values "0" and "1" pick bundled mipmap images, and any other
 * string is loaded as an image address.
 */
package com.galtevel.jiaxiaoe.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.galtevel.jiaxiaoe.R;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_image_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        ImageView img = holder.getView(R.id.img);
        // Calling equals on the literal means a null item fails both checks and goes to the
        // loader.
        if("0".equals(item)){
            img.setImageResource(R.mipmap.ksbz_sjcx_bg);
        }else if("1".equals(item)){
            img.setImageResource(R.mipmap.ksbz_rhyk_bg);
        }else {
            ImageLoaderManager.loadImage(getContext(), item, img);
        }
    }
}
