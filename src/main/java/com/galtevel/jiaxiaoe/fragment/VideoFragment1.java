/*
 * Shows the title of the current video and a list of other videos of the same type and subject,
 * fetched from the server. The four-argument constructor stores the video, type and subject both
 * in fields and in the arguments bundle. onCreate reads them back from the bundle, so a recreated
 * instance gets the same values. initData sets the title and starts the request. Its callback
 * drops the current video, gives each remaining item two random numbers and builds the adapter;
 * tapping any item calls the listener's next.
 */
package com.galtevel.jiaxiaoe.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.model.c1c2.VideoData;
import com.calbevik.common.model.c1c2.VideoModel;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.adapter.VideoAdapter2;
import com.galtevel.jiaxiaoe.myinterface.VideoNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

/**
 * 视频简介：当前视频的标题，以及同一类型、同一科目的其他视频；点击其中一个通知 VideoNextListener。
 */
public class VideoFragment1 extends BaseFragment {
    private TextView tvVideoName;
    private RecyclerView rvList;
    private VideoData videoData;
    private int type;
    private int subject;
    /**
     * Set only by the four-argument constructor and not stored in the arguments.
     */
    private VideoNextListener videoNextListener;

    /**
     * The framework uses this constructor when it recreates the fragment. In that case the video,
     * type and subject come back from the arguments in onCreate.
     */
    public VideoFragment1() {
    }

    public VideoFragment1(VideoData videoData, int type, int subject, VideoNextListener videoNextListener) {
        this.videoData = videoData;
        this.type = type;
        this.subject = subject;
        this.videoNextListener = videoNextListener;
        // The values also go into the arguments because onCreate overwrites the fields from them.
        // putSerializable accepts VideoData only because it is Serializable.
        Bundle args = new Bundle();
        args.putSerializable("data", videoData);
        args.putInt("type", type);
        args.putInt("subject", subject);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are restored from the arguments each time the fragment is created, so their
        // values come from the bundle whichever way the instance was made.
        videoData = (VideoData) getArguments().getSerializable("data");
        type = getArguments().getInt("type");
        subject = getArguments().getInt("subject");
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_video1;
    }

    @Override
    protected void initView() {
        tvVideoName = fvbi(R.id.tv_video_name);
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void initData() {
        // The title is shown straight away, before the list of other videos arrives.
        tvVideoName.setText(videoData.getTitle());
        getVideoList();
    }

    @Override
    protected void initClick() {

    }

    private void getVideoList() {
        Map<String, Object> map = new HashMap<>();
        // The list is filtered by the same type and subject as the current video.
        map.put("type", type);
        map.put("subject", subject);
        HttpBuiler.getBuilder("http://api.example/yg-api/driving/views/list", map).build()
                .execute(new GenericsCallback<VideoModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the list stays empty, and the request is not retried.
                        ToastUtil.showShortToast("获取视频失败");
                    }

                    @Override
                    public void onResponse(VideoModel response, int id) {
                        List<VideoData> list = new ConvertUtil<List<VideoData>>(mContext).convert(response);
                        if (list != null) {
                            // The video being played is not listed again.
                            List<VideoData> others = new ArrayList<>();
                            Random random = new Random();
                            for (VideoData item : list) {
                                // Videos are matched by address, so the entry whose addr equals
                                // the current video's addr is left out of the list.
                                if (!videoData.getAddr().equals(item.getAddr())) {
                                    // num1 gets a random value from 90 to 94 and num2 a value from
                                    // 1000 to 1999, drawn again each time the list is fetched.
                                    item.setNum1(random.nextInt(5) + 90);
                                    item.setNum2(random.nextInt(1000) + 1000);
                                    others.add(item);
                                }
                            }
                            initAdapter(others);
                        }
                    }
                });
    }

    private void initAdapter(List<VideoData> list) {
        VideoAdapter2 adapter = new VideoAdapter2(list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The tapped position and item are not passed on; next is called the same way for
                // every item.
                videoNextListener.next();
            }
        });
    }
}
