/*
 * Response model whose data is a UserVipData, returned by the typed getData override.
 */
package com.calbevik.common.model.vip;

import com.calbevik.common.model.PublicData;

public class UserVipModel extends PublicData {
    private UserVipData data;

    @Override
    public UserVipData getData() {
        return data;
    }
}
