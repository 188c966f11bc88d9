/*
 * Response model whose data is a LoginWXData, returned by the typed getData override.
 */
package com.calbevik.common.model.loginwx;

import com.calbevik.common.model.PublicData;

public class LoginWXModel extends PublicData {
    private LoginWXData data;

    @Override
    public LoginWXData getData() {
        return data;
    }
}
