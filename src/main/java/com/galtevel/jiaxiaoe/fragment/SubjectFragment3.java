/*
 * Builds the subject screen for subject 3. It has a top grid of four entries, a grid of five item
 * entries, and two tabs that swap VideoFragment children in R.id.fl_content. Grid taps set
 * JXETApplication's isBack flag and either open VipActivity directly or call showReward.
 * showReward opens ImageActivity with a numeric type, either at once or after a rewarded video ad
 * that reports a reward. The isReward field links the ad's reward callback to its close callback.
 * The first tab's fragment is installed both by initData and by onResume.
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

public class SubjectFragment3 extends BaseFragment {
    private RecyclerView rvList;
    private RecyclerView rvList2;
    private TextView tvC1;
    private TextView tvC2;

    /**
     * Each tab's child fragment is built once and reused. Both are for subject 3, with type 1 for
     * the first tab and type 2 for the second.
     */
    private VideoFragment fragment1;
    private VideoFragment fragment2;
    /**
     * Set by onReward and read by onClose. No other code writes it, so it keeps the value of the
     * most recent ad.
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
        initAdapter();
        initAdapter2();
        // The first tab is installed here as well as in onResume, so on first display
        // replaceFragment(0) runs twice.
        replaceFragment(0);
    }

    @Override
    protected void initClick() {
        // The two tab listeners swap the btn_c1_bg/btn_c2_bg backgrounds and the white/grey text
        // colours, then show the matching tab's fragment.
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
     * Only 0 and 1 are handled. Any other value leaves the transaction empty before commit.
     */
    private void replaceFragment(int type) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        switch (type) {
            case 0:
                if (fragment1 == null) {
                    fragment1 = new VideoFragment(1, 3);
                }
                transaction.replace(R.id.fl_content, fragment1);
                break;
            case 1:
                if (fragment2 == null) {
                    fragment2 = new VideoFragment(2, 3);
                }
                transaction.replace(R.id.fl_content, fragment2);
                break;
        }
        transaction.commit();
    }

    /**
     * Four fixed entries in a 4-column grid. The order here fixes the positions matched in the
     * click switch.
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
                // Position 0 opens VipActivity with isShow true. Positions 1, 2 and 3 call
                // showReward with types 19, 20 and 13, so the last entry shares type 13 with the
                // other subject screen.
                switch (i) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isShow", true);
                        toClass(VipActivity.class, bundle);
                        break;
                    case 1:
                        showReward(19);
                        break;
                    case 2:
                        showReward(20);
                        break;
                    case 3:
                        showReward(13);
                        break;
                }
            }
        });
    }

    private void showReward(int type) {
        // When isShowAd returns false for this key, the else branch opens ImageActivity with the
        // type and shows no ad.
        if (CApplication.getInstance().isShowAd("激励视频")) {
            showDialog("提示", "获取资源中，请稍后...");
            // The dialog is closed on load failure and on load success. A failure opens nothing
            // further.
            RewardVideoAdUtil.getInstance().loadAd("激励视频", getActivity(), new RewardVideoExListener() {
                @Override
                public void onRewardFailed(String error) {
                    dissmiss();
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    dissmiss();
                    // Showing waits for the loaded callback, so the reward and close callbacks
                    // only follow a successful load.
                    RewardVideoAdUtil.getInstance().showRewardVideoAd();
                }

                @Override
                public void onReward(boolean isReward) {
                    SubjectFragment3.this.isReward = isReward;
                }

                @Override
                public void onClose() {
                    // This reads the fragment's isReward field. If true, ImageActivity opens with
                    // the type; otherwise VipActivity opens with isShow true.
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
     * Five entries in a 5-column grid, so they fill a single row. Position i maps to type 14 + i:
     * for example, the third item (i = 2) calls showReward(16), so the range is 14 to 18.
     */
    private void initAdapter2() {
        List<SubjectTypeData> list = new ArrayList<>();
        list.add(new SubjectTypeData(R.mipmap.icon_c_11_bg, "车距判断"));
        list.add(new SubjectTypeData(R.mipmap.icon_c_12_bg, "档位操作"));
        list.add(new SubjectTypeData(R.mipmap.icon_c_13_bg, "灯光"));
        list.add(new SubjectTypeData(R.mipmap.icon_c_14_bg, "直行"));
        list.add(new SubjectTypeData(R.mipmap.icon_c_15_bg, "加速踏板"));

        SubjectType2Adapter adapter = new SubjectType2Adapter(list);

        rvList2.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvList2.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                JXETApplication.getInstance().isBack = true;
                showReward(14 + i);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning from an opened activity puts the first tab's
        // fragment back in the content frame.
        replaceFragment(0);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_subject3;
    }
}
