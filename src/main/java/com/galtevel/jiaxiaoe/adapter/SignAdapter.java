/*
 * Binds each SingData to one row of the sign layout. Its picture name goes into the text view, and
 * its picture address is passed to ImageLoaderManager, which loads it into the row's image view.
 */
package com.galtevel.jiaxiaoe.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.SingData;

import java.util.List;

public class SignAdapter extends BaseQuickAdapter<SingData, BaseViewHolder> {
    public SignAdapter(List<SingData> data) {
        super(R.layout.item_sign_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingData item) {
        ImageView imgSign=helper.getView(R.id.img_sign);
        helper.setText(R.id.tv_sign_name,item.getPictureName());
        // The address is handed over as is, with no null or empty check here.
        ImageLoaderManager.loadImage(getContext(),item.getPictureAddr(),imgSign);

    }
}
