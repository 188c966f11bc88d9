/*
 * Tests the practice screens reached from the main screen's subject one page, against a local
 * server and the LitePal question bank. setUp waits for the isDownlaodData1 flag, so subject one's
 * questions are in the database before any test runs. The helpers tap an entry and return the
 * intent it starts, lay out a RecyclerView so its rows exist, and read a question's stored result
 * back from LitePal. The checks compare screen text, colors and visibility with what the database
 * holds after each pick.
 */
package com.galtevel.jiaxiaoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.QuestionData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ApiServer;

/** Sequential practice and practice by category, opened from the subject one page. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {
    private ApiServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        // LitePal is initialised before MainActivity is built, so the activity and the queries in
        // these tests both have a database.
        CApplication.getInstance().initLitePal();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Every test needs subject one's questions, so setUp waits (up to 10 s) until this flag
        // turns true.
        assertTrue(AppRunner.runUntil(() -> (boolean) SPUtils.getParam("isDownlaodData1", false)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clicks a view on the main screen and returns the intent it starts, failing if none comes
     * within 10 s; the activity is not launched here.
     */
    private Intent tap(int id) {
        main.get().findViewById(id).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppRunner.runUntil(() -> (next[0] = AppRunner.nextStarted()) != null));
        return next[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Row i of a list, laid out first so that it exists. */
    private static View row(Activity activity, int list, int i) {
        RecyclerView rv = activity.findViewById(list);
        // 1000 wide by up to 4000 high gives the rows these tests reach room to exist; a row that
        // does not fit has no child view, and getChildAt gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv.getChildAt(i);
    }

    private static TextView option(Activity activity, int i, int id) {
        return row(activity, R.id.rv_list, i).findViewById(id);
    }

    /**
     * Finds the question by its text and first option, which tells apart questions with the same
     * text, and gives the first match's result; it throws when nothing matches and gives null for
     * a question never answered.
     */
    private static String stored(String question, String item1) {
        return LitePal.where("question = ? and item1 = ?", question, item1).find(QuestionData.class)
                .get(0).getResult();
    }

    @Test
    public void sequentialPracticeMarksStoresAndJumps() {
        Intent intent = tap(R.id.ll_to_answer);
        // type 1 is the subject the practice screen is opened for.
        assertEquals(1, intent.getIntExtra("type", 0));
        Activity answer = AppRunner.launch(intent);
        // The bank is read in database order, and its first item must be question one on screen.
        List<QuestionData> bank = LitePal.where("subject = ?", "1").find(QuestionData.class);
        QuestionData first = bank.get(0);
        assertEquals("1/100", text(answer, R.id.tv_num));
        assertEquals("1.【单选】" + first.getQuestion(), text(answer, R.id.tv_answer_title));
        // The explanation block stays hidden until a pick is made.
        assertEquals(View.GONE, answer.findViewById(R.id.ll_answer).getVisibility());

        answer.findViewById(R.id.tv_previous_question).performClick();
        // On question one, previous only shows a toast.
        assertEquals("已经是第一题了", ShadowToast.getTextOfLatestToast());

        // A wrong pick (the answer is B): A marked wrong, B marked right, stored, explained.
        row(answer, R.id.rv_list, 0).performClick();
        // The wrong pick's letter label becomes empty, and the wrong and right options get
        // different text colors.
        assertEquals("", option(answer, 0, R.id.tv_option).getText().toString());
        assertEquals(0xFFF25E5E, option(answer, 0, R.id.tv_option_text).getCurrentTextColor());
        assertEquals(0xFF68311C, option(answer, 1, R.id.tv_option_text).getCurrentTextColor());
        assertEquals("错误", stored(first.getQuestion(), first.getItem1()));
        assertEquals(View.VISIBLE, answer.findViewById(R.id.ll_answer).getVisibility());
        assertEquals("正确答案：B", text(answer, R.id.tv_choose_answer));
        assertEquals(first.getExplains(), text(answer, R.id.tv_question_answer));
        // One pick per question: a second tap changes nothing.
        row(answer, R.id.rv_list, 1).performClick();
        assertEquals("错误", stored(first.getQuestion(), first.getItem1()));

        // Next moves on to question 2 and hides the explanation again.
        answer.findViewById(R.id.tv_next_question).performClick();
        assertEquals("2/100", text(answer, R.id.tv_num));
        assertEquals(View.GONE, answer.findViewById(R.id.ll_answer).getVisibility());
        // Row 1 is option B, so question two's answer must be B for the result stored to be 正确.
        row(answer, R.id.rv_list, 1).performClick();
        assertEquals("正确", stored(bank.get(1).getQuestion(), bank.get(1).getItem1()));

        // The answer sheet shows both results and jumps.
        answer.findViewById(R.id.ll_show_answer_list).performClick();
        assertEquals(View.VISIBLE, answer.findViewById(R.id.rv_list_2).getVisibility());
        TextView sheet1 = row(answer, R.id.rv_list_2, 0).findViewById(R.id.tv_result);
        TextView sheet2 = row(answer, R.id.rv_list_2, 1).findViewById(R.id.tv_result);
        // Sheet rows 0 and 1 show the wrong and the right result in two colors.
        assertEquals(0xFFFF002D, sheet1.getCurrentTextColor());
        assertEquals(0xFF00AEFF, sheet2.getCurrentTextColor());
        // Sheet row 9 is question 10, since rows count from 0; tapping it jumps there and hides
        // the sheet.
        row(answer, R.id.rv_list_2, 9).performClick();
        assertEquals("10/100", text(answer, R.id.tv_num));
        assertEquals(View.GONE, answer.findViewById(R.id.rv_list_2).getVisibility());
        answer.findViewById(R.id.tv_previous_question).performClick();
        assertEquals("9/100", text(answer, R.id.tv_num));

        // Back on the home page the ring counts the two answers.
        answer.finish();
        main.pause().resume();
        assertEquals("2/100", text(main.get(), R.id.tv_subject_answer));
        assertEquals("2%", text(main.get(), R.id.tv_persent));
    }

    @Test
    public void categoryPracticeLoadsItsQuestionsAndStoresTheResult() {
        // The arrays line up by index: entry, question_type extra, screen title and expected
        // question count; index 2, the picture category, is kept for later.
        int[] entries = {R.id.img_to_type_4, R.id.img_to_type_2, R.id.img_to_type_10, R.id.img_to_type_7};
        String[] types = {"type_4", "type_2", "type_10", "type_7"};
        String[] titles = {"易错题", "新规题", "图片题", "精选题"};
        int[] sizes = {7, 5, 3, 3};
        Activity pictures = null;
        for (int i = 0; i < 4; i++) {
            Intent intent = tap(entries[i]);
            assertEquals(types[i], intent.getStringExtra("question_type"));
            assertEquals(1, intent.getIntExtra("type", 0));
            Activity practice = AppRunner.launch(intent);
            String size = "/" + sizes[i];
            // The count arrives after launch, so the test waits until tv_num ends with the size,
            // for example /7 for type_4.
            assertTrue(AppRunner.runUntil(() -> text(practice, R.id.tv_num).endsWith(size)));
            assertEquals(titles[i], text(practice, com.calbevik.common.R.id.tv_title));
            if (i == 2) {
                pictures = practice;
            }
        }

        // The first picture question (answer B): its stored copy, and only that one, gets the result.
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.img_question_image).getVisibility());
        // Row 1 is option B, this question's answer.
        row(pictures, R.id.rv_list, 1).performClick();
        // Two stored questions share this text and are told apart by first option; only the one
        // shown first gets 正确, and the other stays null.
        assertEquals("正确", stored("这个标志是何含义？", "禁止通行"));
        assertNull(stored("这个标志是何含义？", "注意行人"));

        // On the subject four page a category gives subject four's questions.
        main.get().findViewById(R.id.ll_subject_4).performClick();
        assertTrue(AppRunner.runUntil(() -> (boolean) SPUtils.getParam("isDownlaodData4", false)));
        Intent intent = tap(R.id.img_to_type_4);
        // The same category opens with type 4 and holds 5 questions here, against 7 in subject
        // one.
        assertEquals(4, intent.getIntExtra("type", 0));
        Activity practice = AppRunner.launch(intent);
        assertTrue(AppRunner.runUntil(() -> text(practice, R.id.tv_num).endsWith("/5")));
    }
}
