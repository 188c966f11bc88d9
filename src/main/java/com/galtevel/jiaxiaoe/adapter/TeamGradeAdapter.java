/*
 * Renders a team ranking list. Each row shows a circular team photo, the team name, its grade and
 * a rank marker. The marker comes from the row's index in the adapter data: the first three
 * indexes show medal images, and every later row shows the item's own number as text.
 */
package com.galtevel.jiaxiaoe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.team.TeamData;

import java.util.List;

public class TeamGradeAdapter extends BaseQuickAdapter<TeamData, BaseViewHolder> {
    public TeamGradeAdapter(List<TeamData> data) {
        super(R.layout.item_team_grade_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamData item) {
        ImageView imageView = helper.getView(R.id.img_mingci);
        TextView textView = helper.getView(R.id.tv_num);
        ImageView imgTeamPhoto = helper.getView(R.id.img_team_photo);

        // A null photo falls back to the common module's logo mipmap, so both branches issue a
        // load into the view.
        if (item.getTeamPhoto() != null) {
            ImageLoaderManager.loadCircleImage(getContext(), item.getTeamPhoto(), imgTeamPhoto);
        } else {
            ImageLoaderManager.loadCircleImage(getContext(), com.calbevik.common.R.mipmap.icon_logo_bg, imgTeamPhoto);
        }
        helper.setText(R.id.tv_team_name, item.getTeamName());
        // Appending "" turns the grade into a String before it reaches setText.
        helper.setText(R.id.tv_team_score, item.getTeamGrade() + "");
        // getItemPosition looks up this item's index in the adapter's list, so the index decides
        // the medal, not getNum(). For example, index 1 gets mingci_2 whatever number the item
        // carries. Every branch sets both views' visibility because rows are recycled and would
        // otherwise keep an earlier row's state.
        if (getItemPosition(item) == 0) {
            imageView.setImageResource(R.mipmap.mingci_1);
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else if (getItemPosition(item) == 1) {
            imageView.setImageResource(R.mipmap.mingci_2);
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else if (getItemPosition(item) == 2) {
            imageView.setImageResource(R.mipmap.mingci_3);
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            // Indexes 3 and above show getNum() as text in place of a medal.
            textView.setText(item.getNum() + "");
        }
    }
}
