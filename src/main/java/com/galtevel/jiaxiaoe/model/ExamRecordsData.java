/*
 * One stored mock-exam attempt. ExamActivity fills every field and saves it, and
 * ExamHistoryActivity queries rows by type and reads the score, dates and counts.
 */
package com.galtevel.jiaxiaoe.model;

import org.litepal.crud.LitePalSupport;

/**
 * 一次模拟考试的记录：type 为科目，score 为分数文本，日期为 yyyy-MM-dd HH:mm:ss。
 */
public class ExamRecordsData extends LitePalSupport {
    /**
     * Has a setter but no getter here; the history screen filters on the stored column in its
     * query.
     */
    private int type;
    /**
     * Kept as text; ExamHistoryActivity parses it as an integer to compare with the pass mark of
     * 90.
     */
    private String score;
    private String startDate;
    private String endDate;
    /**
     * Counts the questions with a non-empty result. The total can be below 100 or 50 when the
     * local bank has fewer questions.
     */
    private int questionsDoneNum;
    private int totalQuestionNum;

    public void setType(int type) {
        this.type = type;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getQuestionsDoneNum() {
        return questionsDoneNum;
    }

    public void setQuestionsDoneNum(int questionsDoneNum) {
        this.questionsDoneNum = questionsDoneNum;
    }

    public int getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public void setTotalQuestionNum(int totalQuestionNum) {
        this.totalQuestionNum = totalQuestionNum;
    }
}
