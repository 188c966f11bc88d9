/*
 * Response wrapper for the question request; getData narrows the inherited return type to a list
 * of QuestionData.
 */
package com.galtevel.jiaxiaoe.model;

import com.calbevik.common.model.PublicData;

import java.util.List;

public class QuestionModel extends PublicData {
    private List<QuestionData> data;

    @Override
    public List<QuestionData> getData() {
        return data;
    }
}
