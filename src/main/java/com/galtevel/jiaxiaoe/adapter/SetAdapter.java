/*
 * Settings list whose rows pair an icon resource with a label. login fills six rows: four shared
 * ones followed by logout and account deletion. unlogin fills only the four shared rows.
 */
package com.galtevel.jiaxiaoe.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.SetData;

import java.util.List;

public class SetAdapter extends BaseQuickAdapter<SetData, BaseViewHolder> {
    public SetAdapter(@Nullable List<SetData> data) {
        super(R.layout.item_set_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SetData item) {
        holder.setText(R.id.tv_set_name, item.getName());
        holder.setImageResource(R.id.img_set, item.getImageId());
    }

    public void login() {
        // Clearing first makes repeated calls replace the rows instead of appending them.
        // notifyDataSetChanged then redraws every row, since row counts and positions change.
        getData().clear();
        getData().add(new SetData(R.mipmap.icon_set_1_bg, "用户协议"));
        getData().add(new SetData(R.mipmap.icon_set_2_bg, "意见反馈"));
        getData().add(new SetData(R.mipmap.icon_set_3_bg, "隐私政策"));
        getData().add(new SetData(R.mipmap.icon_set_4_bg, "关于我们"));
        getData().add(new SetData(R.mipmap.icon_set_5_bg, "退出登录"));
        getData().add(new SetData(R.mipmap.icon_set_6_bg, "注销用户"));
        notifyDataSetChanged();
    }

    public void unlogin() {
        getData().clear();
        getData().add(new SetData(R.mipmap.icon_set_1_bg, "用户协议"));
        getData().add(new SetData(R.mipmap.icon_set_2_bg, "意见反馈"));
        getData().add(new SetData(R.mipmap.icon_set_3_bg, "隐私政策"));
        getData().add(new SetData(R.mipmap.icon_set_4_bg, "关于我们"));
        notifyDataSetChanged();
    }
}
