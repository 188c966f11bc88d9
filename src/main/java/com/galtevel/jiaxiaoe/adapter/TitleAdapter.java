/*
 * Draws a list of selectable titles where each TitleData's check flag decides the look. Checked
 * titles show the indicator view with black text, and unchecked ones hide it and use gray.
 */
package com.galtevel.jiaxiaoe.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.TitleData;

import java.util.List;

public class TitleAdapter extends BaseQuickAdapter<TitleData, BaseViewHolder> {
    public TitleAdapter(List<TitleData> data) {
        super(R.layout.item_title_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TitleData item) {
        helper.setText(R.id.tv_title,item.getTitle());
        View view=helper.getView(R.id.v_title);
        if (item.isCheck()){
            view.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_title, Color.BLACK);
        }else {
            // INVISIBLE rather than GONE keeps the indicator's space, so a title does not shift
            // when its state flips. The gray is rgb(156, 157, 177).
            view.setVisibility(View.INVISIBLE);
            helper.setTextColor(R.id.tv_title,Color.rgb(0x9C,0x9D,0xB1));
        }
    }
}
