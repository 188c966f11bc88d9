/*
 * Shows a two-column grid of videos fetched from the server for one type and subject pair, and
 * opens VideoActivity for a tapped item. The two-argument constructor stores the pair in the
 * arguments, and onCreate reads it back into the fields, so the pair survives re-creation.
 * initData starts the request. The response callback assigns random display numbers and builds the
 * adapter. The click handler forwards the tapped item together with the same pair.
 */
package com.galtevel.jiaxiaoe.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.galtevel.jiaxiaoe.JXETApplication;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.activity.VideoActivity;
import com.galtevel.jiaxiaoe.adapter.VideoAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

public class VideoFragment extends BaseFragment {
    private RecyclerView rvList;
    private int type;
    private int subject;

    /**
     * The framework uses this constructor when it recreates the fragment. In that case type and
     * subject come back from the arguments in onCreate.
     */
    public VideoFragment() {
    }

    /**
     * The fields are set here and also saved to the arguments. onCreate then overwrites the fields
     * from the arguments, so the arguments are the values that count.
     */
    public VideoFragment(int type, int subject) {
        this.type = type;
        this.subject = subject;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("subject", subject);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments holding both int keys, as the two-argument constructor stores them.
        type = getArguments().getInt("type");
        subject = getArguments().getInt("subject");
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView() {
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void initData() {
        getVideoList();
    }

    @Override
    protected void initClick() {

    }

    /**
     * Sends type and subject as request parameters. On error a toast is shown. A null or empty
     * list sets no adapter, so the grid stays empty.
     */
    private void getVideoList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("subject", subject);

        HttpBuiler.getBuilder("http://api.example/yg-api/driving/views/list", map).build()
                .execute(new GenericsCallback<VideoModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("获取题库失败");
                dissmiss();
            }

            @Override
            public void onResponse(VideoModel response, int id) {
                List<VideoData> videoDataList = new ConvertUtil<List<VideoData>>(mContext).convert(response);
                if (videoDataList != null && videoDataList.size() > 0) {
                    // random rating and view count shown on each item
                    Random random = new Random();
                    for (VideoData videoData : videoDataList) {
                        // nextInt(5) + 90 gives 90 to 94, and nextInt(1000) + 1000 gives 1000 to
                        // 1999. The values are drawn again on every load.
                        videoData.setNum1(random.nextInt(5) + 90);
                        videoData.setNum2(random.nextInt(1000) + 1000);
                    }
                    initAdapter(videoDataList);
                }
                // Dismissed on the success path whether or not the list had items, matching the
                // error path.
                dissmiss();
            }
        });
    }

    private void initAdapter(List<VideoData> videoDataList) {
        VideoAdapter adapter = new VideoAdapter(videoDataList);

        // The layout manager turns off vertical scrolling, so the grid does not scroll by itself.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {

                // Sets the same isBack flag the subject screens set before opening another
                // activity.
                JXETApplication.getInstance().isBack = true;

                Bundle bundle = new Bundle();
                // Position i indexes the same list the adapter was built from. Type and subject
                // are passed along with the item.
                bundle.putSerializable("data", videoDataList.get(i));
                bundle.putInt("type", type);
                bundle.putInt("subject", subject);
                toClass(VideoActivity.class, bundle);
            }
        });
    }
}
