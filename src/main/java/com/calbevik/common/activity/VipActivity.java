/*
 * Sells membership plans. setData creates the WeChat API handle and requests the plan list, and
 * the adapter renders the list with the row at selectPosition highlighted. The buy button makes
 * sure a login token exists, then createOrder posts the chosen plan id and wxPay hands the
 * returned prepay fields to WeChat. The result comes back indirectly: onResume reads the
 * application-wide isWXPaySuccess flag and calls BaseActivity.getVipInfo, whose answer arrives in
 * onVipStatus. The isPaying and isPayChecking flags link these steps, so only a resume that
 * follows a payment attempt produces a payment toast.
 */
package com.calbevik.common.activity;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.model.vip.PayData;
import com.calbevik.common.model.vip.PayModel;
import com.calbevik.common.model.vip.VipData;
import com.calbevik.common.model.vip.VipListModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 开通会员：套餐来自服务端，登录后下单并调起微信支付；extra isShow 为 true 时提示该内容需要会员
 */
public class VipActivity extends BaseActivity {
    /**
     * "0.##" prints at most two decimals and drops trailing zeros: 30.0 shows as "30", 29.9 as
     * "29.9", and 19.999 rounds to "20".
     */
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.##");
    private RecyclerView rvList;
    private BaseQuickAdapter<VipData, BaseViewHolder> adapter;
    /**
     * Index of the chosen plan in the adapter data. It is reset to 0 whenever a new list arrives,
     * and createOrder reads it directly, so it must point inside the current list.
     */
    private int selectPosition = 0;
    private IWXAPI api;
    //已调起微信支付，等待回到本页面
    private boolean isPaying;
    //微信回报支付成功，等服务端确认会员状态
    private boolean isPayChecking;

    @Override
    protected int setLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("开通会员");
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        TextView tvMessage = fvbi(R.id.tv_message);
        tvMessage.setVisibility(getIntent().getBooleanExtra("isShow", false) ? View.VISIBLE : View.GONE);
        // The handle is created and registered here, before the buy button can be tapped; wxPay
        // sends every pay request through it.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        initAdapter();
        getVipList();
    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createOrder reads get(selectPosition), which would throw on an empty list (the
                // load failed or has not returned yet), so that case gets a toast instead.
                if (adapter.getData().isEmpty()) {
                    ToastUtil.showShortToast("暂无会员套餐");
                    return;
                }
                // A missing token reads as the default empty string and counts as logged out.
                if (SPUtils.getParam("token", "").toString().isEmpty()) {
                    // LoginDialog parks this listener in the application, and
                    // BaseActivity.notifyLogin calls LoginSuccess only after the post-login vip
                    // check, so the order is created once login has finished. LoginFail does
                    // nothing.
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            createOrder();
                        }

                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                } else {
                    createOrder();
                }
            }
        });
    }

    @Override
    protected String getPlacementName() {
        return "";
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<VipData, BaseViewHolder>(R.layout.item_vip_layout, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, VipData item) {
                holder.setText(R.id.tv_vip_name, item.getName());
                holder.setText(R.id.tv_vip_price, "¥" + PRICE_FORMAT.format(item.getPrice()));
                holder.setText(R.id.tv_vip_time, item.getRemark());
                TextView tvOldPrice = holder.getView(R.id.tv_old_price);
                // Example: price 19.9 with original price 30 shows a struck "¥30". An equal or
                // lower original price hides the view; the else branch is needed because a
                // recycled row may still show an old price.
                if (item.getOriginalPrice() > item.getPrice()) {
                    tvOldPrice.setVisibility(View.VISIBLE);
                    tvOldPrice.setText("¥" + PRICE_FORMAT.format(item.getOriginalPrice()));
                    // setFlags replaces all paint flags, so anti-alias is set again together with
                    // strike-through.
                    tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    tvOldPrice.setVisibility(View.GONE);
                }
                holder.setBackgroundResource(R.id.ll_item_bg, holder.getAdapterPosition() == selectPosition
                        ? R.drawable.item_vip_check_bg : R.drawable.item_vip_normal_bg);
            }
        };
        // Redrawing every row clears the previous highlight as well as drawing the new one.
        adapter.setOnItemClickListener((a, view, position) -> {
            selectPosition = position;
            adapter.notifyDataSetChanged();
        });
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    //会员套餐
    private void getVipList() {
        HttpBuiler.getBuilder("http://app.example/yg-api/pay/vipList", null).build()
                .execute(new GenericsCallback<VipListModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("获取会员套餐失败");
                    }

                    @Override
                    public void onResponse(VipListModel response, int id) {
                        // Only a non-null converted list replaces the rows. Otherwise the old list
                        // and selection stay as they were.
                        List<VipData> list = new ConvertUtil<List<VipData>>(mContext).convert(response);
                        if (list != null) {
                            // The selection is reset before setList so that the redraw and any
                            // later createOrder use an index valid for the new list.
                            selectPosition = 0;
                            adapter.setList(list);
                        }
                    }
                });
    }

    //下单并调起微信支付
    private void createOrder() {
        // Only the plan id is sent, as the JSON body {"vipId": id}. The progress dialog is closed
        // in both callbacks.
        VipData vipData = adapter.getData().get(selectPosition);
        Map<String, Object> map = new HashMap<>();
        map.put("vipId", vipData.getId());
        showDialog("提示", "创建订单中，请稍后...");
        HttpBuiler.postStringBuilder("http://app.example/yg-api/pay/createOrder").content(new Gson().toJson(map)).build()
                .execute(new GenericsCallback<PayModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("创建订单失败");
                    }

                    @Override
                    public void onResponse(PayModel response, int id) {
                        dissmiss();
                        // A null conversion result closes the dialog without starting payment and
                        // without a toast from this method.
                        PayData payData = new ConvertUtil<PayData>(mContext).convert(response);
                        if (payData != null) {
                            wxPay(payData);
                        }
                    }
                });
    }

    private void wxPay(PayData payData) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = payData.getPartnerid();
        req.prepayId = payData.getPrepayid();
        req.packageValue = payData.getPackageValue();
        req.nonceStr = payData.getNoncestr();
        req.timeStamp = payData.getTimestamp();
        req.sign = payData.getSign();
        // The shared flag is cleared before sending, so onResume cannot mistake a success left
        // over from an earlier payment for this one.
        CApplication.getInstance().isWXPaySuccess = false;
        //未安装微信等情况下请求发不出去
        if (api.sendReq(req)) {
            // isPaying is set only when the request actually left. A failed send toasts at once,
            // and the next onResume stays silent.
            isPaying = true;
        } else {
            ToastUtil.showShortToast("支付未完成");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: after WeChat reports success, the flag is true, so both flags are cleared,
        // isPayChecking is set and the server is asked for vip status. Coming back without success
        // while isPaying is true gives the "not completed" toast. Ordinary resumes match neither
        // branch.
        if (CApplication.getInstance().isWXPaySuccess) {
            CApplication.getInstance().isWXPaySuccess = false;
            isPaying = false;
            isPayChecking = true;
            getVipInfo();
        } else if (isPaying) {
            isPaying = false;
            ToastUtil.showShortToast("支付未完成");
        }
    }

    @Override
    protected void onVipStatus(boolean isVip) {
        // getVipInfo calls onVipStatus for every vip check, including checks made after login.
        // This flag limits the toast to the check started by onResume, and clearing it first means
        // that check toasts once. A failed request also arrives here as false.
        if (isPayChecking) {
            isPayChecking = false;
            ToastUtil.showShortToast(isVip ? "支付成功" : "支付未完成");
        }
    }
}
