/*
 * Receives WeChat Pay's answer and records success in CApplication's isWXPaySuccess flag, which
 * other screens can read. The intent reaches the WeChat API through setData, and through
 * onNewIntent for later intents, and the API calls back onReq or onResp. A cancelled or failed
 * payment leaves the flag as it was.
 */
package com.galtevel.jiaxiaoe.wxapi;

import android.content.Intent;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.galtevel.jiaxiaoe.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调：支付成功时置 CApplication.isWXPaySuccess，然后关闭。
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected int setLayout() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // An intent that carries no WeChat answer has nothing to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This keeps getIntent current before the new answer is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a pay response with ERR_OK sets the flag. It is never cleared here, so the reader
        // must reset it.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            CApplication.getInstance().isWXPaySuccess = true;
        }
        finish();
    }

    @Override
    protected String getPlacementName() {
        return "";
    }
}
