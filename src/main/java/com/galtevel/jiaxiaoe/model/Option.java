/*
 * One answer choice with its letter and text, plus two string flags whose emptiness records
 * whether the choice was picked and how it was judged.
 */
package com.galtevel.jiaxiaoe.model;

/**
 * 一个答案选项。isSelect 为空表示未作答；作答后选中的选项 isResult 为 "正确" 或 "错误"，
 * 答错时正确选项 isSelect 非空、isResult 为空，用来标出正确答案。
 */
public class Option {
    private String option;
    private String optionMessage;
    /**
     * Both flags start as empty strings, not null, so a new option begins in the unanswered state.
     */
    private String isSelect = "";
    private String isResult = "";

    public Option(String option, String optionMessage) {
        this.option = option;
        this.optionMessage = optionMessage;
    }

    public String getOption() {
        return option;
    }

    public String getOptionMessage() {
        return optionMessage;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getIsResult() {
        return isResult;
    }

    public void setIsResult(String isResult) {
        this.isResult = isResult;
    }
}
