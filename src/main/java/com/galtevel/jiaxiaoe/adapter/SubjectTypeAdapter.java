/*
 * Fills each row of the item_subject_type_layout list from a SubjectTypeData, showing its icon and
 * its name. The body is the same as in SubjectType2Adapter; only the inflated layout differs.
 */
package com.galtevel.jiaxiaoe.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.SubjectTypeData;

import java.util.List;

public class SubjectTypeAdapter extends BaseQuickAdapter<SubjectTypeData, BaseViewHolder> {
    public SubjectTypeAdapter(List<SubjectTypeData> data) {
        super(R.layout.item_subject_type_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectTypeData item) {
        // The image comes from a packaged resource id, not from a URL.
        helper.setImageResource(R.id.img_type, item.getImageId());
        helper.setText(R.id.tv_type, item.getName());
    }
}
