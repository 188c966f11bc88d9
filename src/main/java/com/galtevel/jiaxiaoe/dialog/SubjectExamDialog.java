/*
 * Modal summary shown after a subject exam. It fills in the answered count, the unanswered count,
 * and the score from the records data. It then picks a pass or fail message and image using a
 * score threshold of 90. Each of the two buttons dismisses the dialog first and then notifies the
 * listener, so the listener runs after the dialog is closed.
 */
package com.galtevel.jiaxiaoe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.ExamRecordsData;
import com.galtevel.jiaxiaoe.myinterface.SujectExamListener;

public class SubjectExamDialog extends Dialog {
    public SubjectExamDialog(Context context, ExamRecordsData mData, final SujectExamListener sujectExamListener) {
        super(context, com.calbevik.common.R.style.mydialog);
        setContentView(R.layout.dialog_subject_exam_layout);
        ImageView imgResult=findViewById(R.id.img_result);
        TextView tvResult=findViewById(R.id.tv_reslut);
        TextView tvAnswerQuestionSize = findViewById(R.id.tv_answer_question_size);
        TextView tvUnanswerQuestionSize = findViewById(R.id.tv_unanswer_question_size);
        TextView tvExamScore = findViewById(R.id.tv_exam_score);

        tvAnswerQuestionSize.setText(mData.getQuestionsDoneNum() + "");
        // Unanswered is total minus done; for example, a total of 100 and 95 done shows 5.
        tvUnanswerQuestionSize.setText((Integer.valueOf(mData.getTotalQuestionNum()) - Integer.valueOf(mData.getQuestionsDoneNum())) + "");
        tvExamScore.setText(mData.getScore() + "");

        // Integer.parseInt means the score must be a whole-number string; a value such as "85.5"
        // or null throws NumberFormatException out of the constructor. A score of exactly 90
        // passes, and 89 fails.
        if(Integer.parseInt(mData.getScore())>=90){
            tvResult.setText("成绩合格");
            imgResult.setImageResource(R.mipmap.icon_exam_victory_bg);
        }else{
            tvResult.setText("成绩不合格");
            imgResult.setImageResource(R.mipmap.icon_exam_defeat_bg);
        }
        findViewById(R.id.btn_keep_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before calling back means the listener always sees a closed dialog.
                dismiss();
                sujectExamListener.cancleListener();
            }
        });

        findViewById(R.id.btn_stop_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                sujectExamListener.enterListener();
            }
        });

        // Only touches outside are blocked; the back key still cancels by default, and in that
        // case neither listener method is called.
        setCanceledOnTouchOutside(false);
    }
}
