/*
 * Binds each team member row. The nickname goes into the leader text view, and the avatar is
 * loaded as a circular image. The common module's logo mipmap is used when the avatar is null.
 */
package com.galtevel.jiaxiaoe.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.teaminfo.MemberList;

import java.util.List;

public class TeamMemberAdapter extends BaseQuickAdapter<MemberList, BaseViewHolder> {
    public TeamMemberAdapter(List<MemberList> data) {
        super(R.layout.item_team_member_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberList item) {
        helper.setText(R.id.tv_team_leader, item.getNickName());
        ImageView imageView = helper.getView(R.id.im_user_photo);
        // Only null triggers the fallback. Any non-null value, an empty string included, goes to
        // the loader as the image source.
        if (item.getAvator() == null) {
            ImageLoaderManager.loadCircleImage(getContext(), com.calbevik.common.R.mipmap.icon_logo_bg, imageView);
        } else {
            ImageLoaderManager.loadCircleImage(getContext(), item.getAvator(), imageView);
        }

    }
}
