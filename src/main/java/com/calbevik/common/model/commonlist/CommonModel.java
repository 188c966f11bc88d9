/*
 * Response model that carries a list of CommonData and returns it through the typed getData
 * override.
 */
package com.calbevik.common.model.commonlist;

import com.calbevik.common.model.PublicData;

import java.util.List;

public class CommonModel extends PublicData {
    private List<CommonData> data;

    @Override
    public List<CommonData> getData() {
        return data;
    }
}
