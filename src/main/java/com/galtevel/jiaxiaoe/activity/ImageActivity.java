/*
 * Shows image content for a topic chosen by the integer "type" extra, with a horizontal row of
 * titles that switches the fragment shown in fl_content. setData reads the type and builds two
 * parallel lists, titles and ImageFragments, where title i always selects fragment i. It then
 * loads an interstitial ad and shows it as soon as it loads.
 */
package com.galtevel.jiaxiaoe.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.adapter.TitleAdapter;
import com.galtevel.jiaxiaoe.fragment.ImageFragment;
import com.galtevel.jiaxiaoe.model.TitleData;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends BaseActivity {
    private RecyclerView rvList;
    /**
     * Parallel to imageFragmentList: same length and order, and exactly one entry is checked at a
     * time.
     */
    private List<TitleData> titleDataList;
    private List<ImageFragment> imageFragmentList;
    private RecyclerView rvListTitle;

    @Override
    protected int setLayout() {
        return R.layout.activity_image;
    }

    @Override
    protected void setView() {
        setBack();
        rvList=fvbi(R.id.rv_list);
        rvListTitle=fvbi(R.id.rv_list_title);
    }

    @Override
    protected void setData() {
        Intent intent = getIntent();
        if (intent != null){
            if (intent.getExtras()!=null){
                // Defaults to 0 when the extra is missing; with no extras at all, no tabs are
                // built and no fragment is shown.
                int type=intent.getIntExtra("type",0);
                initTitleAdpater(type);
            }
        }
        // Loaded on every open and shown immediately on load; close and load failure are ignored,
        // so the content stays usable without the ad.
        InterstitialAdUtil.getInstance().loadAd(activity, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showInterstitialFullAd();
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adLoadFail(String s) {

            }
        });
    }

    @Override
    protected void setClick() {

    }

    /**
     * Maps the type to one or two titles and their ImageFragment ids, with the first title marked
     * checked. For example, type 13 gives the tabs "手机查询" and "指示灯" with fragments 14 and 15.
     * Callers must pass a type from 1 to 20: any other value leaves both lists empty, and the
     * replaceFragment(0) call at the end then fails on List.get.
     */
    private void initTitleAdpater(int type) {
        titleDataList=new ArrayList<>();
        imageFragmentList=new ArrayList<>();
        switch (type){
            case 1:
                titleDataList.add(new TitleData("考试规程",true));
                titleDataList.add(new TitleData("考试标准",false));
                imageFragmentList.add(new ImageFragment(1));
                imageFragmentList.add(new ImageFragment(2));
                break;
            case 2:
                titleDataList.add(new TitleData("考试流程",true));
                imageFragmentList.add(new ImageFragment(3));
                break;
            case 3:
                titleDataList.add(new TitleData("安全带",true));
                imageFragmentList.add(new ImageFragment(4));
                break;
            case 4:
                titleDataList.add(new TitleData("点火开关",true));
                imageFragmentList.add(new ImageFragment(5));
                break;
            case 5:
                titleDataList.add(new TitleData("方向盘",true));
                imageFragmentList.add(new ImageFragment(6));
                break;
            case 6:
                titleDataList.add(new TitleData("离合器",true));
                imageFragmentList.add(new ImageFragment(7));
                break;
            case 7:
                titleDataList.add(new TitleData("加速踏板",true));
                imageFragmentList.add(new ImageFragment(8));
                break;
            case 8:
                titleDataList.add(new TitleData("制动踏板",true));
                imageFragmentList.add(new ImageFragment(9));
                break;
            case 9:
                titleDataList.add(new TitleData("驻车制动",true));
                imageFragmentList.add(new ImageFragment(10));
                break;
            case 10:
                titleDataList.add(new TitleData("座椅调整",true));
                imageFragmentList.add(new ImageFragment(11));
                break;
            case 11:
                titleDataList.add(new TitleData("后视镜",true));
                imageFragmentList.add(new ImageFragment(12));
                break;
            case 12:
                titleDataList.add(new TitleData("指示灯",true));
                imageFragmentList.add(new ImageFragment(13));
                break;
            case 13:
                titleDataList.add(new TitleData("手机查询",true));
                titleDataList.add(new TitleData("指示灯",false));
                imageFragmentList.add(new ImageFragment(14));
                imageFragmentList.add(new ImageFragment(15));
                break;
            case 14:
                titleDataList.add(new TitleData("车距判断",true));
                imageFragmentList.add(new ImageFragment(16));
                break;
            case 15:
                titleDataList.add(new TitleData("档位操作",true));
                imageFragmentList.add(new ImageFragment(17));
                break;
            case 16:
                titleDataList.add(new TitleData("灯光",true));
                imageFragmentList.add(new ImageFragment(18));
                break;
            case 17:
                titleDataList.add(new TitleData("直行",true));
                imageFragmentList.add(new ImageFragment(19));
                break;
            case 18:
                titleDataList.add(new TitleData("加速踏板",true));
                imageFragmentList.add(new ImageFragment(20));
                break;
            case 19:
                titleDataList.add(new TitleData("考试规程",true));
                titleDataList.add(new TitleData("考试标准",false));
                imageFragmentList.add(new ImageFragment(21));
                imageFragmentList.add(new ImageFragment(22));
                break;
            case 20:
                titleDataList.add(new TitleData("考试流程",true));
                imageFragmentList.add(new ImageFragment(23));
                break;
        }
        TitleAdapter titleAdapter=new TitleAdapter(titleDataList);
        rvListTitle.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
        rvListTitle.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears every flag and then sets only the clicked one, so exactly one title is
                // highlighted; notifyDataSetChanged redraws the whole row.
                for (TitleData data:titleDataList){
                    data.setCheck(false);
                }
                titleDataList.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
                replaceFragment(position);
            }
        });
        // Shows the first tab at start, matching the title that was created as checked.
        replaceFragment(0);
    }
    /**
     * Swaps the container's content for the fragment at this index. Each tab reuses the same
     * fragment instance from the list on every visit, and the commit is applied asynchronously.
     */
    private void replaceFragment(int position){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_content, imageFragmentList.get(position)); // 替换布局容器中的Fragment
        fragmentTransaction.commit();
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
