/*
 * Response model whose data is a PayData, returned by the typed getData override.
 */
package com.calbevik.common.model.vip;

import com.calbevik.common.model.PublicData;

public class PayModel extends PublicData {
    private PayData data;

    @Override
    public PayData getData() {
        return data;
    }
}
