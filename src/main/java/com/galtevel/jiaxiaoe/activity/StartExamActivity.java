/*
 * Shows the exam rules for the chosen type and hands that type on to ExamActivity. The type is
 * read in setData and kept in a field because the button listener from setClick reads it later.
 * Type 1 shows 100 questions in 45 minutes; any other value shows 50 questions.
 */
package com.galtevel.jiaxiaoe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.galtevel.jiaxiaoe.R;

public class StartExamActivity extends BaseActivity {

    /**
     * Stays 0 until setData runs, so the button listener depends on setData having run before the
     * press.
     */
    private int type;
    private TextView examType;
    @Override
    protected void setView() {
        setBack();
        setTitle("开始考试");

        examType = fvbi(R.id.tv_start_exam_type);
    }

    @Override
    protected void setData() {
        type=getIntent().getIntExtra("type",0);
        if(type==1)
            examType.setText("100题/45分钟");
        else
            examType.setText("50题/45分钟");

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
    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_start_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("type",type);
                toClass(ExamActivity.class,bundle);
                // Finishing here removes this screen from the back stack, so leaving the exam does
                // not return to the start page.
                finish();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_start_exam;
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
