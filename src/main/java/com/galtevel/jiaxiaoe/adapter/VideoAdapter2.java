/*
 * Binds VideoData to the item_video_layout2 card, using the same field mapping as VideoAdapter:
 * title, rounded cover, pass rate from getNum1() and view count from getNum2().
 */
package com.galtevel.jiaxiaoe.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.model.c1c2.VideoData;
import com.calbevik.common.util.ImageLoaderManager;
import com.galtevel.jiaxiaoe.R;

import java.util.List;

public class VideoAdapter2 extends BaseQuickAdapter<VideoData, BaseViewHolder> {
    public VideoAdapter2(List<VideoData> data) {
        super(R.layout.item_video_layout2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoData item) {
        helper.setText(R.id.tv_video_name,item.getTitle());
        ImageView imgVideo=helper.getView(R.id.img_video);
        ImageLoaderManager.loadRoundImage(getContext(),item.getPicture(),imgVideo,5);
        // The pass rate is shown exactly as getNum1() returns it, followed by "%".
        helper.setText(R.id.tv_passing_rate, "通过率"+item.getNum1() + "%");
        // getNum2() is divided by 10.0 before "W" is appended. For example, 12 becomes "1.2W" and
        // 40 becomes "4.0W".
        helper.setText(R.id.tv_look_num,item.getNum2()/10.0 + "W");

    }
}
