/*
 * Loads one category of practice questions from the server, keeps only those of the current
 * subject and passes them to the inherited answering screen. setData reads the subject and
 * category extras, picks a title and calls getQuestions. The network callback filters the list and
 * calls setQuestions. Answers recorded later go through saveResult, which writes the result onto
 * matching rows of the local database rather than onto the downloaded objects.
 */
package com.galtevel.jiaxiaoe.activity;

import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.QuestionData;
import com.galtevel.jiaxiaoe.model.QuestionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.litepal.LitePal;

/**
 * 专项练习：extra question_type 指定的分类题目从服务器获取，只留本科目（extra type）的题，
 * 作答方式与顺序练习相同。
 */
public class AnswerTypeActivity extends AnswerActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_answer_type;
    }

    @Override
    protected void setData() {
        // type is the inherited field that the response callback compares with each question's
        // subject, so it must be set before getQuestions runs; it is 1 when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        String questionType = getIntent().getStringExtra("question_type");
        // The categories of SubjectFragment's four entries.
        switch (String.valueOf(questionType)) {
            case "type_4":
                setTitle("易错题");
                break;
            case "type_2":
                setTitle("新规题");
                break;
            case "type_10":
                setTitle("图片题");
                break;
            case "type_7":
                setTitle("精选题");
                break;
            default:
                setTitle("专项练习");
                break;
        }
        getQuestions(questionType);
    }

    private void getQuestions(String questionType) {
        showDialog("提示", "获取题目中，请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", "1");
        // Asks for up to 5000 questions in one request; no later pages are requested.
        params.put("pageSize", "5000");
        params.put("type", questionType);
        HttpBuiler.getBuilder("http://api.example/yg-api/app/driving/getQuestions", params).build()
                .execute(new GenericsCallback<QuestionModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("获取题库失败");
                        dissmiss();
                    }

                    @Override
                    public void onResponse(QuestionModel response, int id) {
                        // The progress dialog is closed before conversion, so it goes away even
                        // when the conversion gives null.
                        dissmiss();
                        List<QuestionData> list = new ConvertUtil<List<QuestionData>>(mContext).convert(response);
                        // When the conversion returns null, no questions are set and no message is
                        // shown here.
                        if (list != null) {
                            List<QuestionData> mine = new ArrayList<>();
                            for (QuestionData item : list) {
                                // Example: with type 4, a question whose subject is 1 is dropped.
                                // An empty mine list is still passed on.
                                if (item.getSubject() == type) {
                                    mine.add(item);
                                }
                            }
                            setQuestions(mine);
                        }
                    }
                });
    }

    /**
     * These questions come from the server, not from the local bank: the result goes to the
     * stored copy of the same question, if there is one. Picture questions share their text
     * ("这个标志是何含义？"), so the first option is matched as well.
     */
    @Override
    protected void saveResult(QuestionData data) {
        // Two questions with the same text but different first options stay distinct. When no
        // stored row matches, nothing is saved; when several rows match, each one gets the result.
        List<QuestionData> list = LitePal.where("question = ? and item1 = ?", data.getQuestion(), data.getItem1())
                .find(QuestionData.class);
        for (QuestionData item : list) {
            item.setResult(data.getResult());
            item.save();
        }
    }
}
