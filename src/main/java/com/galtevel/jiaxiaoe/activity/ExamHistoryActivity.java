/*
 * Shows the stored mock-exam records of one subject, newest first, together with the number of
 * attempts, the number of passes and the pass rate. setData reads the subject extra, queries the
 * records, reverses them, counts scores of 90 or more, then fills three text views and the list.
 */
package com.galtevel.jiaxiaoe.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.adapter.ExamRecordsAdapter;
import com.galtevel.jiaxiaoe.model.ExamRecordsData;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * 考试记录：本科目（extra type）的模拟考试记录，最新的在前，另有考试次数、合格次数和合格率。
 */
public class ExamHistoryActivity extends BaseActivity {

    private TextView tvExamTimes;
    private TextView tvExamSuccessTimes;
    private TextView tvTgl;
    private RecyclerView rvList;

    @Override
    protected int setLayout() {
        return R.layout.activity_exam_history;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("考试记录");
        tvExamTimes = fvbi(R.id.tv_exam_times);
        tvExamSuccessTimes = fvbi(R.id.tv_exam_success_times);
        tvTgl = fvbi(R.id.tv_tgl);
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        int type = getIntent().getIntExtra("type", 1);
        List<ExamRecordsData> list = LitePal.where("type = ?", type + "").find(ExamRecordsData.class);
        // Reversing the query order puts the most recently saved records at the top.
        Collections.reverse(list);
        int success = 0;
        for (ExamRecordsData item : list) {
            // Scores are stored as text, so they are parsed here. 90 is the pass mark for both
            // subjects, since both have 100 as full marks.
            if (Integer.parseInt(item.getScore()) >= 90) {
                success++;
            }
        }
        tvExamTimes.setText(list.size() + "");
        tvExamSuccessTimes.setText(success + "");
        // Integer division truncates: 2 passes in 3 exams gives 200 / 3 = 66%. An empty list shows
        // 0% and avoids dividing by zero.
        tvTgl.setText(list.isEmpty() ? "0%" : success * 100 / list.size() + "%");
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(new ExamRecordsAdapter(list));
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
