/*
 * Binds each VideoData to a video card. The card shows the title, a cover picture with rounded
 * corners, a pass-rate label built from getNum1() and a view-count label built from getNum2().
 */
package com.galtevel.jiaxiaoe.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.model.c1c2.VideoData;
import com.calbevik.common.util.ImageLoaderManager;
import com.galtevel.jiaxiaoe.R;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoData, BaseViewHolder> {
    public VideoAdapter(List<VideoData> data) {
        super(R.layout.item_video_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoData item) {

        helper.setText(R.id.tv_video_name,item.getTitle());
        ImageView imgVideo=helper.getView(R.id.img_video);
        ImageLoaderManager.loadRoundImage(getContext(),item.getPicture(),imgVideo,5);
        // getNum1() is printed unscaled between the prefix and "%".
        helper.setText(R.id.tv_passing_rate, "通过率"+item.getNum1() + "%");
        // Dividing by 10.0 forces floating-point division, and the result prints in Java's default
        // double form. For example, a getNum2() of 30 gives "3.0W" and 25 gives "2.5W".
        helper.setText(R.id.tv_look_num,item.getNum2()/10.0 + "W");

    }
}
