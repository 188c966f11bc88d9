/*
 * Response model whose data is a list of VipData plans, null when the response omits it.
 */
package com.calbevik.common.model.vip;

import com.calbevik.common.model.PublicData;

import java.util.List;

public class VipListModel extends PublicData {
    private List<VipData> data;

    @Override
    public List<VipData> getData() {
        return data;
    }
}
