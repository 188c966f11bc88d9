/*
 * Response wrapper whose getData returns the SingData list that GestureActivity shows.
 */
package com.galtevel.jiaxiaoe.model;

import com.calbevik.common.model.PublicData;

import java.util.List;

public class SingModel extends PublicData {
    private List<SingData> data;

    @Override
    public List<SingData> getData() {
        return data;
    }
}
