/*
 * Lists traffic-sign pictures for one category in a three-column grid. setData requests an
 * interstitial ad, reads the category from the intent, sets the matching title and fetches the
 * pictures. The response callback builds the adapter, and a network error shows a toast instead.
 */
package com.galtevel.jiaxiaoe.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.adapter.SignAdapter;
import com.galtevel.jiaxiaoe.model.SingData;
import com.galtevel.jiaxiaoe.model.SingModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SignActivity extends BaseActivity {

    private RecyclerView rvList;

    @Override
    protected void setView() {
        setBack();
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        InterstitialAdUtil.getInstance().loadAd(activity, "插屏",
                new IntersititialAdListener() {
                    @Override
                    public void adClose() {

                    }

                    @Override
                    public void adLoaded() {
                        InterstitialAdUtil.getInstance().showInterstitialFullAd();
                    }

                    @Override
                    public void adLoadFail(String s) {

                    }
                });
        // A missing extra gives 0. Values 0 and 1 each pick their own title and every other value
        // falls to the third, so type 2 and type 5 both show the warning-sign title. The raw
        // number is sent unchanged as subject.
        int type = getIntent().getIntExtra("type", 0);
        if(type==0)
            setTitle("禁令标志");
        else if(type==1)
            setTitle("标志、标线");
        else
            setTitle("警告标志");
        getDataList(type);
    }

    private void getDataList(int subject) {
        Map<String, Object> map = new HashMap<>();
        map.put("subject", subject);
        map.put("pageNum", 1);
        // Only page 1 with up to 100 items is requested, so a category with more pictures shows
        // just its first 100.
        map.put("pageSize", 100);
        HttpBuiler.getBuilder(
                "https://api.example/yg-api/app/driving/getPictureList", map).build().execute(
                new GenericsCallback<SingModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("获取题库失败");
                    }

                    @Override
                    public void onResponse(SingModel response, int id) {
                        // A null conversion result leaves the grid empty without any message to
                        // the user.
                        List<SingData> datas = new ConvertUtil<List<SingData>>(mContext).convert(response);

                        if (datas != null) {
                            initAdapter(datas);
                        }
                    }
                });
    }

    /**
     * Sets the grid layout manager and the adapter together; calling this again replaces both of
     * them.
     */
    private void initAdapter(List<SingData> datas) {
        SignAdapter adapter = new SignAdapter(datas);
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sign;
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
