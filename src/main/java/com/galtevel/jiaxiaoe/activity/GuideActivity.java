/*
 * Shows a swipeable pager of teams fetched from the server and lets the user either join the team
 * on screen or create a new team with a photo. setData uses the launch intent to choose between a
 * first-run mode, which has a skip button leading to MainActivity, and a back-navigable mode. It
 * then calls getTeamList, which fills the pager and keeps teamId, teamName and teamSlogan in step
 * with the selected page. Joining and creating both require a stored token and show a login dialog
 * otherwise; creating also requires VIP status. Creation uploads the picked image first, then
 * sends the create request with the returned URL, passed between the two steps through the
 * imageUrl field.
 */
package com.galtevel.jiaxiaoe.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.User;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.QQLoginRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.adapter.CustomPagerAdapter;
import com.galtevel.jiaxiaoe.dialog.CreateTeamDialog;
import com.galtevel.jiaxiaoe.model.team.TeamData;
import com.galtevel.jiaxiaoe.model.team.TeamModel;
import com.galtevel.jiaxiaoe.myinterface.CreateTeamListener;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GuideActivity extends BaseActivity {
    /**
     * Selected team, first set from item 0 of the fetched list and then updated on every page
     * change; joinTeam sends teamId and persists all three fields. If the list is empty or has not
     * loaded yet, teamId stays 0 and the two strings stay null.
     */
    private long teamId;
    private String teamName;
    private String teamSlogan;
    /**
     * Written by upload's success callback from the response message and read by createTeam, so it
     * is only meaningful during that chain.
     */
    private String imageUrl;
    /**
     * Kept so that onActivityResult can push the picked image into the open create dialog as a
     * preview.
     */
    private CreateTeamDialog dialog;
    /**
     * Its visibility also works as the mode flag: GONE means the screen was opened with extras,
     * and createTeam reads it to decide where to go after success.
     */
    private TextView tvRight;
    private ViewPager vpContent;
    /**
     * Local file path of the last picked image; null until the picker returns a result, and upload
     * rejects that case.
     */
    private String imagPath;

    @Override
    protected int setLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void setView() {
        setTitleBg(0);
        vpContent=fvbi(R.id.vp_content);
        tvRight=fvbi(com.calbevik.common.R.id.tv_right);
    }

    @Override
    protected void setData() {
        // Any extras at all select the back-navigable mode with no skip button; the extras'
        // contents are not read here.
        if (getIntent().getExtras()!=null){
            setBack();
            tvRight.setVisibility(View.GONE);
        }else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("跳过");
        }
        // Runs in both modes; the pager stays empty until this asynchronous request succeeds.
        getTeamList();
    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_join_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty stored token counts as logged in; otherwise joining waits for
                // LoginSuccess from the dialog.
                if (!SPUtils.getParam("token","").toString().isEmpty()){
                    joinTeam();
                }else {
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            joinTeam();
                        }

                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                }
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping opens MainActivity and closes the guide, which triggers onDestroy and
                // sets the guide flag.
                toClass(MainActivity.class);
                finish();
            }
        });


        fvbi(R.id.btn_create_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getParam("token","").toString().isEmpty()){
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            // Re-fires this same click listener after login, so the token check
                            // passes and the VIP check and create dialog follow without another
                            // tap.
                            v.performClick();
                        }

                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                    return;
                }
                // Non-VIP users get a toast and never see the create dialog.
                if (!CApplication.getInstance().getIsVip()){
                    ToastUtil.showShortToast("请加入会员后创建战队");
                    return;
                }
                dialog = new CreateTeamDialog(mContext, new CreateTeamListener() {
                    @Override
                    public void checkPhotoListener() {
                        // Both storage and camera must be granted, because the picker offers a
                        // camera button as well as the gallery.
                        if (checkPermission()) {
                            // Single-image picker; the result arrives in onActivityResult under
                            // PictureConfig.CHOOSE_REQUEST.
                            PictureSelector.create(GuideActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .imageSpanCount(3)// 每行显示个数
                                    .selectionMode(PictureConfig.SINGLE)
                                    .glideOverride(160, 160)
                                    .previewImage(true)// 是否可预览图片
                                    .isCamera(true)// 是否显示拍照按钮
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            // Explains the permission first and requests it only on confirm; the
                            // request uses code 200, which onRequestPermissionsResult checks.
                            // Cancelling simply closes the prompt.
                            AlertDialog dialog1 = new AlertDialog.Builder(mContext)
                                    .setIcon(com.calbevik.common.R.mipmap.icon_logo_bg)
                                    .setTitle("提示")
                                    .setMessage("此功能需要拍照权限是否同意(权限用于拍照添加战队头像)")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialoginterface, int i) {
                                            dialoginterface.dismiss();
                                            // This top banner stays visible while the system
                                            // prompt is up and is dismissed in
                                            // onRequestPermissionsResult.
                                            TopDialogUtil.getInstance().showTopDialog("相机权限说明\n开启后才能进行拍摄", mContext);
                                            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                                            ActivityCompat.requestPermissions(GuideActivity.this, permissions, 200);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialoginterface, int i) {
                                            dialoginterface.dismiss();
                                        }
                                    })
                                    .create();
                            dialog1.show();
                        }
                    }

                    @Override
                    public void enterListener(String teamName, String slogan) {
                        // Uses whatever image was picked last; if none was picked, upload stops
                        // with an error toast.
                        upload(imagPath,teamName,slogan);
                    }
                });
                dialog.show();

            }
        });
    }

    /**
     * Returns true only when both permissions are granted, and stops checking at the first one
     * that is denied.
     */
    private boolean checkPermission() {
        boolean isAllGranted = true;
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        return isAllGranted;
    }

    /**
     * First half of team creation. It shows a progress dialog, checks that the file exists, and
     * posts it as multipart with a fixed dir parameter. On code 200 the response message is taken
     * as the uploaded image URL, stored in imageUrl, and createTeam is called. On that path the
     * progress dialog is left open until createTeam's callback closes it.
     */
    private void upload(String imagPath,String name,String slogan) {
        showDialog("提示","创建中...");
        PostFormBuilder builder = OkHttpUtils.post();
        // A null path is turned into an empty path, because the File constructor throws on null;
        // the exists check then rejects it.
        File file=new File(imagPath==null?"":imagPath);
        if (!file.exists()) {
            ToastUtil.showShortToast("照片选择错误");
            dissmiss();
            return;
        }
        builder.addParams("dir","jiaxiaoe");
        try {
            // The file name is URL-encoded as UTF-8 so non-ASCII names survive the form upload.
            // UTF-8 is a charset every Java runtime must support, so the rethrow is not expected
            // to run.
            builder.addFile("file", URLEncoder.encode(file.getName(), "UTF-8"), file);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        builder.url("http://app.example/yg-api/common/file/uploadPhoto").build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("创建失败");
                dissmiss();
            }

            @Override
            public void onResponse(PublicData response, int id) {
                new ConvertUtil<PublicData>(mContext).convert(response);
                if (response.getCode() == 200) {
                     imageUrl = response.getMessage();
                     createTeam(name,slogan);
                } else {
                    // A non-200 upload closes the progress dialog without a toast and does not
                    // attempt creation.
                    dissmiss();
                }
            }
        });
    }

    /**
     * Second half of team creation. It sends the team name, slogan and the photo URL from imageUrl
     * as a JSON body, together with the app id and package name.
     */
    private void createTeam(String teamName, String slogan) {
        Map<String, Object> map = new HashMap<>();
        map.put("appId", getString(R.string.qq_app_id));
        map.put("packageName", "com.galtevel.jiaxiaoe");
        map.put("teamName", teamName);
        map.put("teamPhoto", imageUrl);
        map.put("teamSlogan", slogan);
        String re = new Gson().toJson(map);
        HttpBuiler.postStringBuilder("http://app.example/yg-api/validate/team/addTeam").content(re).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissmiss();
                ToastUtil.showShortToast("创建失败");
            }

            @Override
            public void onResponse(PublicData response, int id) {
                // The progress dialog is closed before the code is checked, so it also closes on a
                // non-200 reply, which leaves the create dialog and the screen as they are.
                dissmiss();
                new ConvertUtil<PublicData>(mContext).convert(response);
                if (response.getCode() == 200) {
                    ToastUtil.showShortToast("创建成功");
                    // In back-navigable mode it returns to the caller; in first-run mode it goes
                    // on to MainActivity.
                    if (tvRight.getVisibility()==View.GONE){
                        finish();
                    }else {
                        toClass(MainActivity.class);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores any other request code and any cancelled pick.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode== RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, which matches the picker's single-select
            // setting.
            if (selectList.size() > 0) {
                // 安卓10起 getPath 是 content:// 地址，文件在 getRealPath
                imagPath=PictureMimeType.isContent(selectList.get(0).getPath())?selectList.get(0).getRealPath():selectList.get(0).getPath();
                // The create dialog is normally non-null here, because the picker is only opened
                // from inside it.
                if (dialog != null) {
                    dialog.setImagePhoto(imagPath);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // For request 200, the first denied permission sends the user to this app's system
            // settings page and returns early, which leaves the top banner showing.
            for (int i=0;i<permissions.length;i++){
                if (grantResults[i]!=PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this,"请在设置中打开摄像头和存储权限",Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent,200);
                    return;
                }
            }

        }
        // Reached when every permission is granted or when the request code is a different one;
        // granting does not reopen the picker, so the user has to tap the photo option again.
        TopDialogUtil.getInstance().dimissTopDialog();
    }

    /**
     * Fetches the device OAID asynchronously, then posts a visitor login built from the channel,
     * app id, app name and package name. On success it stores the token and the user profile in
     * SPUtils and joins the selected team. The progress dialog shown here is closed by joinTeam or
     * by the error branches.
     */
    private void loginVistor() {
        UMConfigure.getOaid(mContext, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaids) {
                showDialog("提示","加入战队中，请稍后...");
                QQLoginRo ro = new QQLoginRo();
                ro.setChannel(CApplication.getInstance().channel);
                ro.setAppId(getString(R.string.qq_app_id));
                ro.setMjName(getString(R.string.app_name) + CApplication.getInstance().channel);
                ro.setPackageName(PackageUtils.getPackageName(mContext));
                ro.setOaid(oaids);
                String re = new Gson().toJson(ro);
                HttpBuiler.postStringBuilder("http://app.example/yg-api/wechatApp/visitorLogin").content(re).build().execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(e.getMessage());
                        dissmiss();
                    }

                    @Override
                    public void onResponse(LoginWXModel response, int id) {
                        LoginWXData loginWXData = new ConvertUtil<LoginWXData>(mContext).convert(response);
                        if (loginWXData != null) {
                            // The token is saved before joinTeam runs, because joinTeam posts to a
                            // validated endpoint.
                            SPUtils.setParam("token", loginWXData.getAccessToken());
                            User user = loginWXData.getUser();
                            if (user != null) {
                                SPUtils.setParam("nickname",user.getNickName());
                                SPUtils.setParam("headimgurl",user.getAvator());
                                SPUtils.setParam("userNumber",user.getUserNumber()+"");
                                SPUtils.setParam("loginChannel",user.getLoginChannel());
                                SPUtils.setParam("userId",user.getUserId());
                                joinTeam();
                            }
                        } else {
                            dissmiss();
                            ToastUtil.showShortToast("初始化失败");
                        }
                    }
                });
            }
        });
    }
    /**
     * Posts the currently selected teamId. On code 200 it persists the team's id, name and slogan
     * and moves on to MainActivity. It does not show a progress dialog itself; its dissmiss calls
     * close any dialog the caller opened.
     */
    private void joinTeam() {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        String re = new Gson().toJson(map);
        HttpBuiler.postStringBuilder("http://app.example/yg-api/validate/team/joinTeam").content(re).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("获取战队信息失败");
                dissmiss();
            }

            @Override
            public void onResponse(PublicData response, int id) {
                new ConvertUtil<PublicData>(mContext).convert(response);
                if (response.getCode() == 200) {
                    SPUtils.setParam("teamId",teamId);
                    SPUtils.setParam("teamName",teamName);
                    SPUtils.setParam("teamSlogan",teamSlogan);
                    toClass(MainActivity.class);
                    finish();
                }
                dissmiss();
            }
        });
    }

    /**
     * Requests the teams for this app id and package with status 2. Fields and the pager are only
     * set up when the list is non-empty, so with an empty list the selected team stays unset.
     */
    private void getTeamList() {
        Map<String, Object> map = new HashMap<>();
        map.put("appId", getString(R.string.qq_app_id));
        map.put("packageName","com.galtevel.jiaxiaoe");
        map.put("status",2);
        HttpBuiler.getBuilder("http://app.example/yg-api/base/team/list/package", map).build().execute(new GenericsCallback<TeamModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("获取战队信息失败");
                dissmiss();
            }

            @Override
            public void onResponse(TeamModel model, int id) {
                if (model.getCode() == 200) {
                    List<TeamData> teamDataList = model.getRows();
                    if (teamDataList!=null&&teamDataList.size()>0){
                        teamId=teamDataList.get(0).getId();
                        teamName=teamDataList.get(0).getTeamName();
                        teamSlogan=teamDataList.get(0).getTeamSlogan();
                        // The adapter and the page listener share the same list, so a page
                        // position indexes the matching team directly.
                        CustomPagerAdapter adapter=new CustomPagerAdapter(mContext,teamDataList);
                        vpContent.setAdapter(adapter);
                        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                teamId=teamDataList.get(position).getId();
                                teamName=teamDataList.get(position).getTeamName();
                                teamSlogan=teamDataList.get(position).getTeamSlogan();
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }
                }
                dissmiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recorded however the screen closes, whether by skip, join, create or back.
        SPUtils.setParam("isGuide",true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application-wide flag is cleared before joining, so each time it is set it causes
        // only one join.
        if (CApplication.getInstance().isLogin){
            CApplication.getInstance().isLogin=false;
            joinTeam();
        }
    }
    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
