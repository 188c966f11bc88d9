/*
 * Runs a timed mock exam over questions drawn at random from the local bank of one subject,
 * reusing the inherited answering screen with answer display and result saving turned off. setData
 * picks the questions, clears their results and starts a 45-minute countdown. The exam button, the
 * title bar's back view and the system back key all call submit, which opens a confirmation
 * dialog. Confirming, or the countdown running out, goes through stopExam, which cancels the
 * timer, closes any open dialog, saves the record built by getRecord and finishes the activity.
 * getRecord scores the result field of each question in questionList.
 */
package com.galtevel.jiaxiaoe.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.util.DateUtil;
import com.calbevik.common.util.ToastUtil;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.dialog.SubjectExamDialog;
import com.galtevel.jiaxiaoe.model.ExamRecordsData;
import com.galtevel.jiaxiaoe.model.QuestionData;
import com.galtevel.jiaxiaoe.myinterface.SujectExamListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * 模拟考试：从本科目（extra type）题库随机抽题，科目一 100 题每题 1 分，其余 50 题每题 2 分，
 * 限时 45 分钟，90 分及格。交卷或返回时弹出 SubjectExamDialog：继续答题回到考试，结束考试保存
 * 考试记录并关闭；时间到时同样保存并关闭。
 */
public class ExamActivity extends AnswerActivity {

    private TextView tvExamTime;
    /**
     * Started in setData and cancelled in both stopExam and onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Captured when the countdown starts and copied into every record built for this exam.
     */
    private String startDate;
    /**
     * The latest confirmation dialog, kept so that stopExam can close it if time runs out while it
     * is open.
     */
    private SubjectExamDialog dialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_exam;
    }

    @Override
    protected void setView() {
        super.setView();
        setTitle("模拟考试");
        tvExamTime = fvbi(R.id.tv_exam_time);
    }

    @Override
    protected void setData() {
        type = getIntent().getIntExtra("type", 1);
        // Subject 1 draws 100 questions and any other subject draws 50, so full marks are 100
        // either way (100 × 1 or 50 × 2).
        int total = type == 1 ? 100 : 50;
        List<QuestionData> list = LitePal.where("subject = ?", type + "").find(QuestionData.class);
        Collections.shuffle(list);
        // Shuffling before cutting gives a random subset. If the bank has fewer questions than
        // total, all of them are used and the maximum score is lower. The subList view is copied
        // into its own list.
        if (list.size() > total) {
            list = new ArrayList<>(list.subList(0, total));
        }
        // Practice results do not count in the exam.
        for (QuestionData item : list) {
            item.setResult("");
        }
        setQuestions(list);

        startDate = DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        // 45 minutes in milliseconds, with one tick each second.
        timer = new CountDownTimer(45 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up keeps the display from running one second behind: 59,001 ms left
                // gives (59001 + 999) / 1000 = 60, shown as 01:00 rather than 00:59.
                long seconds = (millisUntilFinished + 999) / 1000;
                tvExamTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                tvExamTime.setText("00:00");
                ToastUtil.showShortToast("考试时间到，已自动交卷");
                // When time runs out, a fresh record is saved without asking.
                stopExam(getRecord());
            }
        }.start();
    }

    @Override
    protected void setClick() {
        super.setClick();
        fvbi(R.id.btn_subject_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Rebinding the title bar's back view after super.setClick sends it through submit, so
        // leaving also asks for confirmation.
        fvbi(com.calbevik.common.R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Exam answers stay in the exam and do not change the practice results.
     */
    @Override
    protected void saveResult(QuestionData data) {
    }

    /**
     * No answer or explanation is shown during the exam.
     */
    @Override
    protected void showAnswer(QuestionData data, boolean answered) {
    }

    private ExamRecordsData getRecord() {
        int done = 0;
        int right = 0;
        for (QuestionData item : questionList) {
            // A question counts as done when its result is non-empty. Because setData clears every
            // result, only results set after that point count.
            if (item.getResult() != null && !item.getResult().isEmpty()) {
                done++;
                if (item.getResult().equals("正确")) {
                    right++;
                }
            }
        }
        ExamRecordsData data = new ExamRecordsData();
        data.setType(type);
        // Score is the number right times the points per question: 37 right in subject 4 gives 74,
        // stored as the text "74".
        data.setScore(right * (type == 1 ? 1 : 2) + "");
        data.setStartDate(startDate);
        data.setEndDate(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        data.setQuestionsDoneNum(done);
        data.setTotalQuestionNum(questionList.size());
        return data;
    }

    private void submit() {
        // The record is built when the dialog opens, so confirming saves the score and end time as
        // they stood at that moment.
        final ExamRecordsData data = getRecord();
        dialog = new SubjectExamDialog(mContext, data, new SujectExamListener() {
            @Override
            public void cancleListener() {
            }

            @Override
            public void enterListener() {
                stopExam(data);
            }
        });
        dialog.show();
    }

    private void stopExam(ExamRecordsData data) {
        timer.cancel();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A new ExamRecordsData is inserted as a new row, which ExamHistoryActivity lists later.
        data.save();
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key opens the same dialog instead of closing the
        // activity.
        submit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from reaching a destroyed screen when the activity closes by some other path
        // than stopExam. Cancelling a second time after stopExam does nothing more.
        timer.cancel();
    }
}
