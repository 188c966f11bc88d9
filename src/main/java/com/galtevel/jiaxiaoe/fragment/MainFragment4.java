/*
 * Renders the profile tab from login values kept through SPUtils (token, nickname, headimgurl,
 * userNumber, loginChannel): avatar, nickname, ID, VIP label and a settings list. onResume is the
 * main refresh point. It builds the list adapter once, then either fills the profile and requests
 * VIP status, or shows the logged-out state. The login row and the binding row open a LoginDialog
 * whose success callback repeats the same refresh from stored values. Settings items open web
 * pages, feedback or about screens, or confirm logout or account deletion; a reply code of 200
 * clears stored state and resets the views.
 */
package com.galtevel.jiaxiaoe.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.net.Url;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.activity.AboutActivity;
import com.galtevel.jiaxiaoe.activity.FeedbackActivity;
import com.galtevel.jiaxiaoe.adapter.SetAdapter;

import java.util.ArrayList;

import okhttp3.Call;

public class MainFragment4 extends BaseFragment {

    private ImageView imgPhoto;
    private TextView tvNickname;
    private TextView tvUserId;
    /**
     * Holds either the expiry text written by getVipInfo or the open-now prompt. Tapping it opens
     * VipActivity whether or not the user is logged in.
     */
    private TextView tvVip;
    private RecyclerView rvList;
    /**
     * Stays null until the first onResume calls initAdapter. The login callbacks and the logout
     * and delete replies all call login or unlogin on it.
     */
    private SetAdapter adapter;
    /**
     * Visible only when the stored loginChannel equals "YK". Its click handler opens the login
     * dialog without checking the nickname label.
     */
    private LinearLayout llBangding;

    @Override
    protected void initView() {
        imgPhoto = fvbi(R.id.img_user_photo);
        tvNickname = fvbi(R.id.tv_user_nickname);
        tvUserId = fvbi(R.id.tv_user_id);
        rvList = fvbi(R.id.rv_list);
        llBangding = fvbi(R.id.ll_bangding);
        tvVip = fvbi(R.id.tv_vip);
    }

    @Override
    protected void initClick() {
        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(VipActivity.class);
            }
        });
        fvbi(R.id.ll_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is judged from the label text, not the stored token, so the dialog
                // opens only while the nickname label shows the not-logged-in placeholder.
                if(tvNickname.getText().toString().equals("未登录")){
                    LoginDialog loginDialog = new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            // The success callback checks the stored token again instead of
                            // trusting the callback itself. An empty token puts the label and the
                            // list back into the logged-out state.
                            if(!SPUtils.getParam( "token", "").toString().isEmpty()){
                                if(!SPUtils.getParam( "nickname", "").toString().isEmpty()){
                                    tvNickname.setText(SPUtils.getParam( "nickname", "").toString());
                                }else{
                                    tvNickname.setText("未登录");
                                }
                                if(!SPUtils.getParam( "headimgurl", "").toString().isEmpty()){
                                    // A stored headimgurl of exactly "1" loads the bundled logo
                                    // drawable, and any other non-empty value is passed on as an
                                    // image address. An empty value leaves whatever image is
                                    // already shown.
                                    if(SPUtils.getParam( "headimgurl", "").toString().equals("1")){
                                        ImageLoaderManager.loadCircleImage(mContext,com.calbevik.common.R.mipmap.icon_logo_bg,imgPhoto);
                                    }else{
                                        ImageLoaderManager.loadCircleImage(mContext,SPUtils.getParam( "headimgurl", "").toString(),imgPhoto);
                                    }
                                }
                                if(!SPUtils.getParam( "userNumber", "").toString().isEmpty()){
                                    tvUserId.setText("ID:"+SPUtils.getParam( "userNumber", "").toString());
                                }
                                // The binding row is shown for the "YK" channel and hidden for
                                // every other value, including an empty one.
                                if(SPUtils.getParam( "loginChannel", "").toString().equals("YK")){
                                    llBangding.setVisibility(View.VISIBLE);
                                }else{
                                    llBangding.setVisibility(View.GONE);
                                }
                                // The list switches to its logged-in items before the VIP request
                                // goes out, so the list updates even if that request fails.
                                adapter.login();
                                getVipInfo();
                            }else{
                                tvNickname.setText("未登录");
                                adapter.unlogin();
                            }
                        }

                        @Override
                        public void LoginFail() {

                        }
                    });
                    loginDialog.show();
                }
            }
        });
        // Repeats the success handling of the login row line for line, so the two copies stay
        // consistent only when they are edited together.
        llBangding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginDialog loginDialog = new LoginDialog(mContext, new LoginListener() {
                    @Override
                    public void LoginSuccess() {
                        // Same token check as the login row: without a stored token, nothing but
                        // the nickname label and the list is reset.
                        if(!SPUtils.getParam( "token", "").toString().isEmpty()){
                            if(!SPUtils.getParam( "nickname", "").toString().isEmpty()){
                                tvNickname.setText(SPUtils.getParam( "nickname", "").toString());
                            }else{
                                tvNickname.setText("未登录");
                            }
                            if(!SPUtils.getParam( "headimgurl", "").toString().isEmpty()){
                                if(SPUtils.getParam( "headimgurl", "").toString().equals("1")){
                                    ImageLoaderManager.loadCircleImage(mContext,com.calbevik.common.R.mipmap.icon_logo_bg,imgPhoto);
                                }else{
                                    ImageLoaderManager.loadCircleImage(mContext,SPUtils.getParam( "headimgurl", "").toString(),imgPhoto);
                                }
                            }
                            if(!SPUtils.getParam( "userNumber", "").toString().isEmpty()){
                                tvUserId.setText("ID:"+SPUtils.getParam( "userNumber", "").toString());
                            }
                            if(SPUtils.getParam( "loginChannel", "").toString().equals("YK")){
                                llBangding.setVisibility(View.VISIBLE);
                            }else{
                                llBangding.setVisibility(View.GONE);
                            }
                            adapter.login();
                            getVipInfo();
                        }else{
                            tvNickname.setText("未登录");
                            adapter.unlogin();
                        }
                    }

                    @Override
                    public void LoginFail() {

                    }
                });
                loginDialog.show();
            }
        });
    }

    /**
     * Left empty because onResume does all the loading, which makes it run again each time the
     * fragment returns to the foreground.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_main4;
    }

    /**
     * Shared by onResume and both login callbacks, so it may run more than once per visit. Each
     * reply overwrites the isVip preference and the VIP label.
     */
    private void getVipInfo(){
        // Sends an empty body. The reply type is UserVipModel, which ConvertUtil turns into
        // UserVipData.
        HttpBuiler.postStringBuilder("http://app.example/yg-api/pay/getUserVipStatus")
                .content("")
                .build()
                .execute(new GenericsCallback<UserVipModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error it only hides the dialog, so the VIP label and the
                        // stored isVip keep their previous values.
                        dissmiss();
                    }

                    @Override
                    public void onResponse(UserVipModel response, int id) {
                        dissmiss();
                        UserVipData data =new ConvertUtil<UserVipData>(mContext).convert(response);
                        if(data!=null){
                            // An end time counts as VIP only if it is longer than ten characters.
                            // A 19-character value shows its first 10 characters plus the expiry
                            // suffix, while a value of exactly 10 characters is treated as not
                            // VIP.
                            if(data.getEndTime()==null||data.getEndTime().isEmpty()||data.getEndTime().length()<=10){
                                SPUtils.setParam("isVip",false);
                                tvVip.setText("立即开通");
                            }else{
                                // The substring cannot fail here, because the check above
                                // guarantees more than 10 characters.
                                tvVip.setText(data.getEndTime().substring(0,10)+"到期");
                                // The VIP path also calls detachFloat on the host, which casts
                                // mContext to BaseActivity and throws if the host is not one.
                                SPUtils.setParam("isVip",true);
                                ((BaseActivity)mContext).detachFloat();
                            }
                        }else{
                            // A null converted result is handled the same way as a missing end
                            // time: not VIP.
                            SPUtils.setParam("isVip",false);
                            tvVip.setText("立即开通");
                        }
                    }
                });
    }

    //初始化
    private void initAdapter() {
        // onResume runs this on every resume, and the guard makes sure the layout manager, the
        // adapter and the click listener are set only once.
        if(adapter!=null){
            return;
        }
        adapter = new SetAdapter(new ArrayList<>());
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Positions are fixed indexes into SetAdapter's rows: 0 user agreement page, 1
                // feedback, 2 privacy policy page, 3 about, 4 logout, 5 account deletion. Any
                // other position does nothing.
                switch (position){
                    case 0:
                        bundle.putString("title","用户协议");
                        // WebActivity receives the page title and address through the bundle keys
                        // "title" and "url".
                        bundle.putString("url", Url.userAgreementUrl);
                        toClass(WebActivity.class,bundle);
                        break;
                    case 1:
                        toClass(FeedbackActivity.class);
                        break;
                    case 2:
                        bundle.putString("title","隐私政策");
                        bundle.putString("url", Url.pricacyUrl);
                        toClass(WebActivity.class,bundle);
                        break;
                    case 3:
                        toClass(AboutActivity.class);
                        break;
                    case 4:
                        // Logout runs only after the user confirms, and cancelling just closes the
                        // dialog.
                        PublicTextDialog publicTextDialog = new PublicTextDialog(mContext, "提示", "是否确认退出当前用户", new PublicTextDialogInterface() {
                            @Override
                            public void enterClick() {
                                loginOut();
                            }

                            @Override
                            public void cancleClick() {

                            }
                        });
                        publicTextDialog.show();
                        break;
                    case 5:
                        // Reuses the variable declared in case 4. A Java switch shares one scope
                        // across its cases, so the declaration there is visible here.
                        publicTextDialog = new PublicTextDialog(mContext, "提示", "是否确认注销账户，注销后不可恢复", new PublicTextDialogInterface() {
                            @Override
                            public void enterClick() {
                                deleteUser();
                            }

                            @Override
                            public void cancleClick() {

                            }
                        });
                        publicTextDialog.show();
                        break;
                }
            }
        });
    }

    //退出登录
    private void loginOut() {
        // Both callbacks close this progress dialog before doing anything else.
        showDialog("提示", "退出登录中，请稍后....");
        HttpBuiler.postStringBuilder("http://app.example/yg-api/wechatApp/userLogout")
                .content("")
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("退出失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        new ConvertUtil<PublicData>(mContext).convert(response);
                        // Only code 200 counts as success. Any other code leaves stored values and
                        // views untouched after the convert call.
                        if (response.getCode() == 200) {
                            // Logout clears only token, isVip, loginChannel and teamId. Nickname,
                            // headimgurl and userNumber stay stored, but onResume ignores them
                            // while the token is empty.
                            SPUtils.setParam("token", "");
                            SPUtils.setParam("isVip", false);
                            SPUtils.setParam("loginChannel","");
                            SPUtils.setParam("teamId",0L);
                            // Views are reset here directly, because a later onResume with no
                            // token does not reset the photo, nickname or ID.
                            imgPhoto.setImageResource(R.mipmap.icon_user_photo_bg);
                            tvNickname.setText("未登录");
                            tvUserId.setText("");
                            llBangding.setVisibility(View.GONE);
                            tvVip.setText("立即开通");
                            ToastUtil.showShortToast("退出成功");
                            adapter.unlogin();
                            ((BaseActivity)mContext).showFloat();
                        }
                    }
                });
    }

    //注销账号
    private void deleteUser() {
        showDialog("提示", "注销用户中，请稍后....");
        HttpBuiler.postStringBuilder("http://app.example/yg-api/wechatApp/deleteUser")
                .content("")
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("注销失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        new ConvertUtil<PublicData>(mContext).convert(response);
                        if (response.getCode() == 200) {
                            // Deletion wipes every stored value through clearAll, unlike logout,
                            // which clears only four keys.
                            SPUtils.clearAll();
                            imgPhoto.setImageResource(R.mipmap.icon_user_photo_bg);
                            tvNickname.setText("未登录");
                            tvUserId.setText("");
                            llBangding.setVisibility(View.GONE);
                            tvVip.setText("立即开通");
                            ToastUtil.showShortToast("注销成功");
                            adapter.unlogin();
                            ((BaseActivity)mContext).showFloat();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        initAdapter();
        // The stored token alone decides which branch runs. An empty token means logged out, even
        // if other profile values are still stored.
        if(!SPUtils.getParam( "token", "").toString().isEmpty()){
            // Called before the labels are filled so the list matches the login state before the
            // VIP request starts.
            adapter.login();
            if(!SPUtils.getParam( "nickname", "").toString().isEmpty()){
                tvNickname.setText(SPUtils.getParam( "nickname", "").toString());
            }else{
                tvNickname.setText("未登录");
            }
            if(!SPUtils.getParam( "headimgurl", "").toString().isEmpty()){
                if(SPUtils.getParam( "headimgurl", "").toString().equals("1")){
                    ImageLoaderManager.loadCircleImage(mContext,com.calbevik.common.R.mipmap.icon_logo_bg,imgPhoto);
                }else{
                    ImageLoaderManager.loadCircleImage(mContext,SPUtils.getParam( "headimgurl", "").toString(),imgPhoto);
                }
            }
            if(SPUtils.getParam( "loginChannel", "").toString().equals("YK")){
                llBangding.setVisibility(View.VISIBLE);
            }else{
                llBangding.setVisibility(View.GONE);
            }
            // An empty userNumber leaves the ID label as it was instead of clearing it.
            if(!SPUtils.getParam( "userNumber", "").toString().isEmpty()){
                tvUserId.setText("ID:"+SPUtils.getParam( "userNumber", "").toString());
            }
            getVipInfo();
        }else{
            // This branch resets only the list, the binding row and the VIP label. The photo,
            // nickname and ID labels rely on the logout or delete handlers, or on the layout
            // defaults.
            adapter.unlogin();
            llBangding.setVisibility(View.GONE);
            tvVip.setText("立即开通");
        }
    }
}
