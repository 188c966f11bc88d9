/*
 * Loads the subject's questions from LitePal into questionList and keeps position as the index
 * shown. Option lists are built lazily into optionLists, which matches questionList index for
 * index, so each question keeps its marks when shown again. showQuestion draws a question from its
 * cached options, and choose marks one pick, sets the result on the QuestionData, saves it and
 * reveals the answer. Subclasses can pass another list to setQuestions and override saveResult or
 * showAnswer.
 */
package com.galtevel.jiaxiaoe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.ToastUtil;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.adapter.AnswerResultAdapter;
import com.galtevel.jiaxiaoe.adapter.OptionAdapter;
import com.galtevel.jiaxiaoe.model.Option;
import com.galtevel.jiaxiaoe.model.QuestionData;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 顺序练习：本科目（extra type）已下载的题目逐题作答。选中一个选项即判对错、保存结果并显示详解；
 * 上一题、下一题切换，答题卡跳到任意一题。AnswerTypeActivity 和 ExamActivity 沿用这套答题流程。
 */
public class AnswerActivity extends BaseActivity {

    /**
     * Subject number taken from the intent, and also used as the LitePal query value.
     */
    protected int type;
    /**
     * Cleared and refilled in place by setQuestions; both position and optionLists index into it.
     */
    protected List<QuestionData> questionList = new ArrayList<>();
    /**
     * Options of each question, built when the question is first shown, so marks stay while
     * moving back and forth.
     */
    private List<List<Option>> optionLists = new ArrayList<>();
    /**
     * Index of the question on screen; it stays 0 when the list is empty.
     */
    private int position;

    private TextView tvAnswerTitle;
    private ImageView imgQuestion;
    private RecyclerView rvList;
    private RecyclerView rvResult;
    private LinearLayout llAnswer;
    private TextView tvChooseAnswer;
    private TextView tvQuestionAnswer;
    private TextView tvNum;
    private OptionAdapter optionAdapter;
    private AnswerResultAdapter resultAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_answer;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("顺序练习");
        tvAnswerTitle = fvbi(R.id.tv_answer_title);
        imgQuestion = fvbi(R.id.img_question_image);
        rvList = fvbi(R.id.rv_list);
        rvResult = fvbi(R.id.rv_list_2);
        llAnswer = fvbi(R.id.ll_answer);
        tvChooseAnswer = fvbi(R.id.tv_choose_answer);
        tvQuestionAnswer = fvbi(R.id.tv_question_answer);
        tvNum = fvbi(R.id.tv_num);
    }

    @Override
    protected void setData() {
        // Defaults to 1 when the extra is missing; type + "" gives the bound string, so 2 becomes
        // "2".
        type = getIntent().getIntExtra("type", 1);
        setQuestions(LitePal.where("subject = ?", type + "").find(QuestionData.class));
    }

    @Override
    protected void setClick() {
        fvbi(R.id.tv_previous_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back only from index 1 or above, so index 0 shows a toast instead.
                if (position > 0) {
                    showQuestion(position - 1);
                } else {
                    ToastUtil.showShortToast("已经是第一题了");
                }
            }
        });
        fvbi(R.id.tv_next_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list this compares 0 < -1, which is false, so it shows a toast and
                // never indexes the list.
                if (position < questionList.size() - 1) {
                    showQuestion(position + 1);
                } else {
                    ToastUtil.showShortToast("已经是最后一题了");
                }
            }
        });
        fvbi(R.id.ll_show_answer_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the answer card grid.
                rvResult.setVisibility(rvResult.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    protected void setQuestions(List<QuestionData> list) {
        questionList.clear();
        questionList.addAll(list);
        // Pads with one null per question so that getOptions can call set(i) and tell unbuilt
        // entries apart; without the padding, set would throw IndexOutOfBoundsException.
        optionLists.clear();
        for (int i = 0; i < questionList.size(); i++) {
            optionLists.add(null);
        }

        // Starts empty; showQuestion supplies each question's options with setNewInstance.
        optionAdapter = new OptionAdapter(new ArrayList<>());
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // i is the option's index within the current question's list.
                choose(i);
            }
        });

        resultAdapter = new AnswerResultAdapter(questionList);
        // Six columns, so the 14th question, at index 13, sits in the third row, second column.
        rvResult.setLayoutManager(new GridLayoutManager(mContext, 6));
        rvResult.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // Hides the card before jumping, so the chosen question is visible.
                rvResult.setVisibility(View.GONE);
                showQuestion(i);
            }
        });

        // The adapters are attached before this check, so an empty list still leaves working views
        // showing 0/0.
        if (questionList.isEmpty()) {
            tvNum.setText("0/0");
            ToastUtil.showShortToast("暂无题目");
            return;
        }
        showQuestion(0);
    }

    private void showQuestion(int i) {
        position = i;
        QuestionData data = questionList.get(i);
        // Adds a bracketed type only when the type is present.
        String questionType = data.getType() == null || data.getType().isEmpty() ? "" : "【" + data.getType() + "】";
        // The shown number is the index plus one, so index 0 appears as "1.".
        tvAnswerTitle.setText((i + 1) + "." + questionType + data.getQuestion());
        if (data.getPicture() == null || data.getPicture().isEmpty()) {
            imgQuestion.setVisibility(View.GONE);
        } else {
            imgQuestion.setVisibility(View.VISIBLE);
            ImageLoaderManager.loadImage(mContext, data.getPicture(), imgQuestion);
        }
        // choose changes these same Option objects, so later refreshes show the marks.
        optionAdapter.setNewInstance(getOptions(i));
        tvNum.setText((i + 1) + "/" + questionList.size());
        // Shows the answer section only if an option in this question is already marked.
        showAnswer(data, isAnswered(getOptions(i)));
    }

    /**
     * Options A to D from the question's items; a true/false question only has two.
     */
    private List<Option> getOptions(int i) {
        // Builds the list on first access and returns the cached list afterwards.
        if (optionLists.get(i) == null) {
            QuestionData data = questionList.get(i);
            // Null or empty items are skipped, but each letter keeps its slot: if only item 3 is
            // empty, the options are A, B and D, since index 3 maps to 'A' + 3.
            String[] items = {data.getItem1(), data.getItem2(), data.getItem3(), data.getItem4()};
            List<Option> options = new ArrayList<>();
            for (int j = 0; j < items.length; j++) {
                if (items[j] != null && !items[j].isEmpty()) {
                    options.add(new Option(String.valueOf((char) ('A' + j)), items[j]));
                }
            }
            optionLists.set(i, options);
        }
        return optionLists.get(i);
    }

    private boolean isAnswered(List<Option> options) {
        for (Option option : options) {
            // Option marks must be non-null here; any non-empty mark counts as answered.
            if (!option.getIsSelect().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * One pick per question: the picked option is marked right or wrong, and after a wrong pick
     * the right option is highlighted as well.
     */
    private void choose(int i) {
        List<Option> options = getOptions(position);
        // Once any option is marked, further taps are ignored, which locks the first pick.
        if (isAnswered(options)) {
            return;
        }
        QuestionData data = questionList.get(position);
        Option option = options.get(i);
        option.setIsSelect("1");
        // The pick counts as right only when its getOption value equals the stored answer by
        // equals.
        if (option.getOption().equals(data.getAnswer())) {
            option.setIsResult("正确");
            data.setResult("正确");
        } else {
            option.setIsResult("错误");
            data.setResult("错误");
            // Marks the right option as selected without setting its result. For example, with
            // answer B and a pick of A, A gets the wrong result, and B only gets the select mark.
            for (Option item : options) {
                if (item.getOption().equals(data.getAnswer())) {
                    item.setIsSelect("1");
                }
            }
        }
        // The options redraw their marks and the answer card redraws its results.
        optionAdapter.notifyDataSetChanged();
        resultAdapter.notifyDataSetChanged();
        // Saved before the answer is revealed, so the result persists even if the screen closes
        // right away.
        saveResult(data);
        showAnswer(data, true);
    }

    /**
     * Keeps the result in the local question bank, which SubjectFragment's ring counts.
     */
    protected void saveResult(QuestionData data) {
        // LitePal save on a loaded record updates its row, so results last across launches.
        data.save();
    }

    /**
     * Shows the right answer and the explanation once the question is answered.
     */
    protected void showAnswer(QuestionData data, boolean answered) {
        // The answer text is always filled in, but the section is visible only after answering.
        llAnswer.setVisibility(answered ? View.VISIBLE : View.GONE);
        tvChooseAnswer.setText("正确答案：" + data.getAnswer());
        tvQuestionAnswer.setText(data.getExplains());
    }

    @Override
    protected String getPlacementName() {
        // Returns a fixed placement name string, the same as AboutActivity.
        return "热启动开屏1";
    }
}
