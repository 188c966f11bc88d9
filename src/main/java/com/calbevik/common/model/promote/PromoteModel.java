/*
 * Response model whose data is a PromoteWebData, returned by the typed getData override.
 */
package com.calbevik.common.model.promote;

import com.calbevik.common.model.PublicData;

public class PromoteModel extends PublicData {
    private PromoteWebData data;

    @Override
    public PromoteWebData getData() {
        return data;
    }
}
