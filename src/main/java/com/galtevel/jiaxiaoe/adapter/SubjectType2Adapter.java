/*
 * Fills each row of the item_subject_typ_2e_layout list from a SubjectTypeData, setting an icon
 * and a label. The binding matches SubjectTypeAdapter; only the row layout differs.
 */
package com.galtevel.jiaxiaoe.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.SubjectTypeData;

import java.util.List;

public class SubjectType2Adapter extends BaseQuickAdapter<SubjectTypeData, BaseViewHolder> {
    public SubjectType2Adapter(List<SubjectTypeData> data) {
        super(R.layout.item_subject_typ_2e_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectTypeData item) {
        // getImageId() is used as a resource id, so it must name an existing drawable or mipmap.
        helper.setImageResource(R.id.img_type, item.getImageId());
        helper.setText(R.id.tv_type, item.getName());
    }
}
