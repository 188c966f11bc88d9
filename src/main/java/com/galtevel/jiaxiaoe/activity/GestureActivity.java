/*
 * Fetches one page of up to 100 pictures, requested with subject 2, and shows them in a vertical
 * list. setData opens a progress dialog and sends the request. The callback closes the dialog,
 * converts the response into SingData items and, if the list is not null, attaches a layout
 * manager and a GestureAdapter.
 */
package com.galtevel.jiaxiaoe.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.adapter.GestureAdapter;
import com.galtevel.jiaxiaoe.model.SingData;
import com.galtevel.jiaxiaoe.model.SingModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 交警手势：图片分类 2 的手势图片。
 */
public class GestureActivity extends BaseActivity {

    private RecyclerView rvList;

    @Override
    protected int setLayout() {
        return R.layout.activity_gesture;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("交警手势");
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        showDialog("提示", "获取资源中，请稍后...");
        Map<String, Object> map = new HashMap<>();
        map.put("subject", 2);
        map.put("pageNum", 1);
        // Only the first page is requested, so if there are more than 100 pictures only the first
        // 100 are shown.
        map.put("pageSize", 100);
        HttpBuiler.getBuilder("https://api.example/yg-api/app/driving/getPictureList", map).build().execute(
                new GenericsCallback<SingModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the only effects are the toast and closing the dialog; the
                        // list stays empty.
                        ToastUtil.showShortToast("获取资源失败");
                        dissmiss();
                    }

                    @Override
                    public void onResponse(SingModel response, int id) {
                        dissmiss();
                        List<SingData> datas = new ConvertUtil<List<SingData>>(mContext).convert(response);
                        if (datas != null) {
                            // The layout manager is set only once data arrives. On error or a null
                            // list the RecyclerView has no manager and shows nothing.
                            rvList.setLayoutManager(new LinearLayoutManager(mContext));
                            rvList.setAdapter(new GestureAdapter(datas));
                        }
                    }
                });
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
