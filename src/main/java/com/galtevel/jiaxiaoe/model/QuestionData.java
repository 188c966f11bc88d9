/*
 * One question, stored by LitePal and also filled from server JSON. Only result has a setter, so
 * the other fields come only from the JSON or from the stored rows.
 */
package com.galtevel.jiaxiaoe.model;

import org.litepal.crud.LitePalSupport;

/**
 * 题库中的一道题，服务器下发后存入本地数据库。
 * subject 为科目（1 或 4），type 为题型（"单选" 或 "判断"），item1~item4 为 A~D 选项（判断题只有 item1、item2），
 * answer 为正确选项的字母（如 "A"），picture 为可选的题目图片地址。
 * result 只在本地使用：未答为空，答对为 "正确"，答错为 "错误"。
 */
public class QuestionData extends LitePalSupport {
    private String question;
    private String item1;
    private String item2;
    private String item3;
    private String item4;
    private String answer;
    private String explains;
    private String picture;
    /**
     * Compared with == against the type extra in AnswerTypeActivity, and queried as text in
     * ExamActivity.
     */
    private int subject;
    private String type;
    /**
     * Written onto matching rows by AnswerTypeActivity.saveResult, and cleared only in memory by
     * ExamActivity before an exam.
     */
    private String result;

    public String getQuestion() {
        return question;
    }

    public String getItem1() {
        return item1;
    }

    public String getItem2() {
        return item2;
    }

    public String getItem3() {
        return item3;
    }

    public String getItem4() {
        return item4;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExplains() {
        return explains;
    }

    public String getPicture() {
        return picture;
    }

    public int getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
