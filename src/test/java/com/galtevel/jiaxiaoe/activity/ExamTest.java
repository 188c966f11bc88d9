/*
 * Tests the mock exam from the main screen: the start screen, ExamActivity's countdown and
 * answering, the result dialog on submit, back or time-out, and the ExamRecordsData row saved when
 * the exam ends, plus the history list built from such rows. pick reads the question on screen,
 * looks up its answer in LitePal and taps either that option or another one before going on, so
 * each score follows from the number of right picks. setUp waits until subject one's questions are
 * downloaded; the subject four test opens that page and waits for its own flag.
 */
package com.galtevel.jiaxiaoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.dialog.SubjectExamDialog;
import com.galtevel.jiaxiaoe.model.ExamRecordsData;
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

import java.time.Duration;
import java.util.List;

import server.ApiServer;

/** The mock exam and its history, opened from the subject pages. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    private ApiServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        CApplication.getInstance().initLitePal();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppRunner.runUntil(() -> (boolean) SPUtils.getParam("isDownlaodData1", false)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clicks a view in the given activity and returns the next started intent, without launching
     * it.
     */
    private Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppRunner.runUntil(() -> (next[0] = AppRunner.nextStarted()) != null));
        return next[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads through the decor view, so the same lookup serves both activities and dialogs.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Picks the right or a wrong option of the shown question, then goes on to the next one. */
    private static void pick(Activity exam, int subject, boolean right) {
        String title = text(exam, R.id.tv_answer_title);
        // The title is a number and a bracketed tag before the question, such as 1.【单选】 then the
        // text; everything after 】 is the question.
        String question = title.substring(title.indexOf('】') + 1);
        // Question text and subject pick the bank row, and the first match's answer gives the
        // right option.
        String answer = LitePal.where("question = ? and subject = ?", question, subject + "")
                .find(QuestionData.class).get(0).getAnswer();
        // The answer's first letter maps to a row index: A gives 0, B gives 1.
        int option = answer.charAt(0) - 'A';
        RecyclerView rv = exam.findViewById(R.id.rv_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        // A wrong pick, (option + 1) % 2, always lands on row 0 or 1 and never on the answer: A
        // gives 1, B gives 0, C gives 1.
        rv.getChildAt(right ? option : (option + 1) % 2).performClick();
        exam.findViewById(R.id.tv_next_question).performClick();
    }

    /**
     * Fails unless exactly one record exists for the type, then returns it.
     */
    private static ExamRecordsData onlyRecord(int type) {
        List<ExamRecordsData> list = LitePal.where("type = ?", type + "").find(ExamRecordsData.class);
        assertEquals(1, list.size());
        return list.get(0);
    }

    @Test
    public void examRunsFromStartToStoredRecord() {
        Intent intent = tap(main.get(), R.id.ll_to_exam);
        Activity start = AppRunner.launch(intent);
        // Subject one's exam is 100 questions in 45 minutes.
        assertEquals("100题/45分钟", text(start, R.id.tv_start_exam_type));
        Intent examIntent = tap(start, R.id.btn_start_exam);
        assertEquals(ExamActivity.class.getName(), examIntent.getComponent().getClassName());
        assertEquals(1, examIntent.getIntExtra("type", 0));
        // Starting the exam finishes the start screen.
        assertTrue(start.isFinishing());

        Activity exam = AppRunner.launch(examIntent);
        assertEquals("1/100", text(exam, R.id.tv_num));
        // Moving the clock on one second shows 44:59, one second less than the 45 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("44:59", text(exam, R.id.tv_exam_time));
        pick(exam, 1, true);
        pick(exam, 1, false);

        // Submitting early shows the dialog: 2 answered, 98 left, and a score of 1, because
        // subject one gives 1 a question and 1 of the 2 picks was right.
        exam.findViewById(R.id.btn_subject_exam).performClick();
        Dialog dialog = AppRunner.dialog();
        View root = dialog.getWindow().getDecorView();
        assertEquals("2", text(root, R.id.tv_answer_question_size));
        assertEquals("98", text(root, R.id.tv_unanswer_question_size));
        assertEquals("1", text(root, R.id.tv_exam_score));
        assertEquals("成绩不合格", text(root, R.id.tv_reslut));

        // Keep on: back in the exam, nothing stored.
        root.findViewById(R.id.btn_keep_on).performClick();
        assertNull(AppRunner.dialog());
        assertFalse(exam.isFinishing());
        // Nothing is stored while the exam goes on.
        assertTrue(LitePal.where("type = ?", "1").find(ExamRecordsData.class).isEmpty());

        // The other 98 answered right: 99 passes.
        for (int i = 0; i < 98; i++) {
            // Questions 3 to 100: each right pick adds 1 to the score of 1 so far, giving 1 + 98.
            pick(exam, 1, true);
        }
        // Back asks again; stop stores the record and closes.
        exam.onBackPressed();
        root = AppRunner.dialog().getWindow().getDecorView();
        assertEquals("99", text(root, R.id.tv_exam_score));
        assertEquals("0", text(root, R.id.tv_unanswer_question_size));
        assertEquals("成绩合格", text(root, R.id.tv_reslut));
        root.findViewById(R.id.btn_stop_exam).performClick();
        assertTrue(exam.isFinishing());
        // onlyRecord also shows that a single row was saved for subject one.
        ExamRecordsData record = onlyRecord(1);
        assertEquals("99", record.getScore());
        assertEquals(100, record.getQuestionsDoneNum());
        assertEquals(100, record.getTotalQuestionNum());
        // Dates are stored as yyyy-MM-dd HH:mm:ss text, so string order follows time order, and
        // compareTo checks that the end is not before the start.
        assertTrue(record.getStartDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(record.getEndDate().compareTo(record.getStartDate()) >= 0);
        // The subject page shows the pass rate.
        main.pause().resume();
        // One record, and it passed, gives 100%.
        assertEquals("100%", text(main.get(), R.id.tv_persent_exam));
        // Exam answers leave the practice results alone.
        for (QuestionData item : LitePal.where("subject = ?", "1").find(QuestionData.class)) {
            // result is the field practice fills, and it stays null for every subject one
            // question.
            assertNull(item.getResult());
        }
    }

    /** Subject one scores 1 a question, the others 2 (of 50); 90 passes, 89 fails; time out submits. */
    @Test
    public void scoringPassMarkAndTimeOut() {
        // Opening subject four starts its download, and the exam entry then opens with type 4.
        main.get().findViewById(R.id.ll_subject_4).performClick();
        assertTrue(AppRunner.runUntil(() -> (boolean) SPUtils.getParam("isDownlaodData4", false)));
        Intent intent = tap(main.get(), R.id.ll_to_exam);
        assertEquals(4, intent.getIntExtra("type", 0));
        Activity start = AppRunner.launch(intent);
        // Subject four's exam is 50 questions.
        assertEquals("50题/45分钟", text(start, R.id.tv_start_exam_type));

        Activity exam = AppRunner.launch(tap(start, R.id.btn_start_exam));
        // Three right and one wrong give 3 × 2 = 6.
        pick(exam, 4, true);
        pick(exam, 4, true);
        pick(exam, 4, false);
        pick(exam, 4, true);
        // Advancing 45 minutes runs the timer out, which submits the exam by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(45));
        assertEquals("考试时间到，已自动交卷", ShadowToast.getTextOfLatestToast());
        assertTrue(exam.isFinishing());
        ExamRecordsData record = onlyRecord(4);
        assertEquals("6", record.getScore());
        // 4 done of 50 leaves 46 unanswered, as the dialogs below show.
        assertEquals(4, record.getQuestionsDoneNum());

        for (String score : new String[]{"90", "89"}) {
            // The dialog is built straight from the stored record with its score changed, to test
            // both sides of the pass mark.
            record.setScore(score);
            SubjectExamDialog dialog = new SubjectExamDialog(exam, record, null);
            assertEquals(score.equals("90") ? "成绩合格" : "成绩不合格", text(dialog.getWindow().getDecorView(), R.id.tv_reslut));
            assertEquals("46", text(dialog.getWindow().getDecorView(), R.id.tv_unanswer_question_size));
        }
    }

    @Test
    public void historyListsTheSubjectsRecordsNewestFirst() {
        // The day digit in each date is the type, so both subject one records share the same start
        // time.
        String[][] records = {{"1", "95"}, {"4", "100"}, {"1", "80"}};
        for (String[] item : records) {
            ExamRecordsData data = new ExamRecordsData();
            data.setType(Integer.parseInt(item[0]));
            data.setScore(item[1]);
            data.setStartDate("2026-01-0" + item[0] + " 08:00:00");
            data.setEndDate("2026-01-0" + item[0] + " 08:30:00");
            data.save();
        }
        Intent intent = tap(main.get(), R.id.ll_exam_histroy);
        // On subject one's page the history opens with type 1.
        assertEquals(1, intent.getIntExtra("type", 0));
        Activity history = AppRunner.launch(intent);
        // Only type 1 records count: of 95 and 80, only 95 reaches the pass mark of 90, so 2
        // exams, 1 passed, 50%.
        assertEquals("2", text(history, R.id.tv_exam_times));
        assertEquals("1", text(history, R.id.tv_exam_success_times));
        assertEquals("50%", text(history, R.id.tv_tgl));

        RecyclerView rv = history.findViewById(R.id.rv_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        // The subject four record is not listed.
        assertEquals(2, rv.getChildCount());
        TextView newest = rv.getChildAt(0).findViewById(R.id.tv_exam_score);
        TextView older = rv.getChildAt(1).findViewById(R.id.tv_exam_score);
        // Both rows have the same start time, yet the 80 row, saved last, must come first.
        assertEquals("80", newest.getText().toString());
        // A failing score and a passing one get different colors.
        assertEquals(0xFFF25E5E, newest.getCurrentTextColor());
        assertEquals("95", older.getText().toString());
        assertEquals(0xFF6573EE, older.getCurrentTextColor());
        // The row shows the record's start time after a fixed label.
        assertEquals("考试时间：2026-01-01 08:00:00", text(rv.getChildAt(0), R.id.tv_start_time));
    }
}
