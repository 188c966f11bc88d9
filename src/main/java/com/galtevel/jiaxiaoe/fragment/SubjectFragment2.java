/*
 * Builds a subject screen with two icon grids and a two-tab area whose content frame
 * R.id.fl_content hosts VideoFragment children. initView binds the views, initData fills both
 * grids, initClick wires the two tabs, and onResume puts the first tab's fragment in place. Each
 * grid tap sets JXETApplication's isBack flag. The VIP entry opens VipActivity; every other entry
 * goes through showReward. showReward either opens ImageActivity with a numeric type at once, or
 * first plays a rewarded video ad and then picks ImageActivity or VipActivity. The isReward field
 * carries the ad's result from one callback to the next.
 */
package com.galtevel.jiaxiaoe.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.base.BaseFragment;
import com.galtevel.jiaxiaoe.JXETApplication;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.activity.ImageActivity;
import com.galtevel.jiaxiaoe.adapter.SubjectType2Adapter;
import com.galtevel.jiaxiaoe.adapter.SubjectTypeAdapter;
import com.galtevel.jiaxiaoe.model.SubjectTypeData;

import java.util.ArrayList;
import java.util.List;

public class SubjectFragment2 extends BaseFragment {
    private RecyclerView rvList;
    private RecyclerView rvList2;
    private TextView tvC1;
    private TextView tvC2;

    /**
     * Each tab's child fragment is created on first use and reused on later switches. fragment1
     * holds type 1 and fragment2 holds type 2, both for subject 2.
     */
    private VideoFragment fragment1;
    private VideoFragment fragment2;
    /**
     * Written only by onReward and read by onClose in showReward, so it holds whatever the last ad
     * reported.
     */
    private boolean isReward;

    @Override
    protected void initView() {
        rvList = fvbi(R.id.rv_list);
        rvList2 = fvbi(R.id.rv_list_2);
        tvC1 = fvbi(R.id.tv_c1);
        tvC2 = fvbi(R.id.tv_c2);
    }

    @Override
    protected void initData() {
        // Only the grids are filled here. The first tab's fragment is installed by onResume.
        initAdapter();
        initAdapter2();
    }

    @Override
    protected void initClick() {
        // The two tab listeners mirror each other. The tapped tab gets btn_c1_bg and white text,
        // the other gets btn_c2_bg and grey text, and then the tapped tab's fragment replaces the
        // content.
        tvC1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvC1.setBackgroundResource(R.drawable.btn_c1_bg);
                tvC2.setBackgroundResource(R.drawable.btn_c2_bg);
                tvC1.setTextColor(0xFFFFFFFF);
                tvC2.setTextColor(0xFF979797);
                replaceFragment(0);
            }
        });

        tvC2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvC2.setBackgroundResource(R.drawable.btn_c1_bg);
                tvC1.setBackgroundResource(R.drawable.btn_c2_bg);
                tvC2.setTextColor(0xFFFFFFFF);
                tvC1.setTextColor(0xFF979797);
                replaceFragment(1);
            }
        });
    }

    /**
     * A type other than 0 or 1 matches no case, so an empty transaction is committed.
     */
    private void replaceFragment(int type) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        switch (type) {
            case 0:
                if (fragment1 == null) {
                    fragment1 = new VideoFragment(1, 2);
                }
                transaction.replace(R.id.fl_content, fragment1);
                break;
            case 1:
                if (fragment2 == null) {
                    fragment2 = new VideoFragment(2, 2);
                }
                transaction.replace(R.id.fl_content, fragment2);
                break;
        }
        // commit schedules the replace on the child fragment manager rather than running it
        // immediately.
        transaction.commit();
    }

    /**
     * Four fixed entries in a 4-column grid. Their list order fixes the click positions handled
     * below.
     */
    private void initAdapter() {
        List<SubjectTypeData> list = new ArrayList<>();
        list.add(new SubjectTypeData(R.mipmap.icon_subject_6_type_bg, "VIP"));
        list.add(new SubjectTypeData(R.mipmap.icon_subject_7_type_bg, "考试规则"));
        list.add(new SubjectTypeData(R.mipmap.icon_subject_8_type_bg, "考试流程"));
        list.add(new SubjectTypeData(R.mipmap.icon_subject_9_type_bg, "考试帮助"));

        SubjectTypeAdapter adapter = new SubjectTypeAdapter(list);

        rvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                JXETApplication.getInstance().isBack = true;
                // Position 0 opens VipActivity with isShow true and shows no ad. Positions 1, 2
                // and 3 call showReward with types 1, 2 and 13.
                switch (i) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isShow", true);
                        toClass(VipActivity.class, bundle);
                        break;
                    case 1:
                        showReward(1);
                        break;
                    case 2:
                        showReward(2);
                        break;
                    case 3:
                        showReward(13);
                        break;
                }
            }
        });
    }

    /**
     * The type is passed unchanged to ImageActivity under the key "type", either directly or after
     * a rewarded ad.
     */
    private void showReward(int type) {
        // If isShowAd returns false for this key, no ad is loaded and the else branch opens
        // ImageActivity at once.
        if (CApplication.getInstance().isShowAd("激励视频")) {
            showDialog("提示", "获取资源中，请稍后...");
            // The waiting dialog is closed in both the failure and the loaded callbacks. On
            // failure nothing is opened.
            RewardVideoAdUtil.getInstance().loadAd("激励视频", getActivity(), new RewardVideoExListener() {
                @Override
                public void onRewardFailed(String error) {
                    dissmiss();
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    dissmiss();
                    // The ad is shown only after loading completes, so onReward and onClose can
                    // fire only after this call.
                    RewardVideoAdUtil.getInstance().showRewardVideoAd();
                }

                @Override
                public void onReward(boolean isReward) {
                    SubjectFragment2.this.isReward = isReward;
                }

                @Override
                public void onClose() {
                    // isReward here is the fragment field set by onReward, not a callback
                    // parameter. If no reward was reported, the user is sent to VipActivity
                    // instead of the content.
                    if (isReward) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        toClass(ImageActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isShow", true);
                        toClass(VipActivity.class, bundle);
                    }
                }
            });
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            toClass(ImageActivity.class, bundle);
        }
    }

    /**
     * Ten entries in a 5-column grid, so they fill two rows. Position i maps to type 3 + i: for
     * example, the fifth item (i = 4) calls showReward(7), so the grid covers types 3 to 12.
     */
    private void initAdapter2() {
        List<SubjectTypeData> list = new ArrayList<>();
        list.add(new SubjectTypeData(R.mipmap.icon_c_1_bg, "安全带"));
        list.add(new SubjectTypeData(R.mipmap.icon_c_2_bg, "点火开关"));
        list.add(new SubjectTypeData(R.mipmap.icon_c_3_bg, "方向盘"));
        list.add(new SubjectTypeData(R.mipmap.icon_c_4_bg, "离合器"));
        list.add(new SubjectTypeData(R.mipmap.icon_c_5_bg, "加速踏板"));
        list.add(new SubjectTypeData(R.mipmap.icon_c_6_bg, "制动踏板"));
        list.add(new SubjectTypeData(R.mipmap.icon_c_7_bg, "驻车制动"));
        list.add(new SubjectTypeData(R.mipmap.icon_c_8_bg, "座椅调整"));
        list.add(new SubjectTypeData(R.mipmap.icon_c_9_bg, "后视镜"));
        list.add(new SubjectTypeData(R.mipmap.icon_c_10_bg, "指示灯"));

        SubjectType2Adapter adapter = new SubjectType2Adapter(list);

        rvList2.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvList2.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                JXETApplication.getInstance().isBack = true;
                showReward(3 + i);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from another activity resets the content frame
        // to the first tab's fragment.
        replaceFragment(0);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_subject2;
    }
}
