/*
 * Response model whose data is an UpdateData, returned by the covariant getData override.
 */
package com.calbevik.common.model;

public class UpdateModel extends PublicData {
    private UpdateData data;

    @Override
    public UpdateData getData() {
        return data;
    }
}
