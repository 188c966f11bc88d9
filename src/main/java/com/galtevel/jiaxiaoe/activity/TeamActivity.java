/*
 * Shows the user's driving-school team, with its name as the title, the member count, the first
 * member as leader and the rest in a list. setData loads the team info for the teamId saved in
 * SPUtils, which defaults to 0L. The exit button opens a confirmation dialog whose confirm action
 * posts the quit request. On code 200 the saved teamId becomes 0L and the page closes. dissmiss is
 * called at the end of every network callback.
 */
package com.galtevel.jiaxiaoe.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.adapter.TeamMemberAdapter;
import com.galtevel.jiaxiaoe.model.teaminfo.MemberList;
import com.galtevel.jiaxiaoe.model.teaminfo.TeamInfo;
import com.galtevel.jiaxiaoe.model.teaminfo.TeamInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TeamActivity extends BaseActivity {

    private TextView tvMemberSize;

    private TextView tvTeamLeader;

    private ImageView imgLeader;

    /**
     * Holds only the members after the first; it gets no adapter when the team has one member or
     * fewer.
     */
    private RecyclerView rvList;

    @Override
    protected void setView() {
        setBack();
        // A transparent title background lets the layout behind the title bar show through.
        setTitleBg(Color.TRANSPARENT);


        tvMemberSize=fvbi(R.id.tv_team_member_size);
        tvTeamLeader=fvbi(R.id.tv_team_leader);
        imgLeader=fvbi(R.id.im_user_photo);
        rvList=fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        getTeamInfo();
    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_exit_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quit request is sent only after confirming; cancelling does nothing.
                new PublicTextDialog(mContext, "提示", "请确认是否退出当前驾校", new PublicTextDialogInterface() {
                    @Override
                    public void enterClick() {
                        quitTeam();
                    }

                    @Override
                    public void cancleClick() {

                    }
                }).show();
            }
        });
        fvbi(R.id.btn_create_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        fvbi(R.id.btn_change_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    // 退出战队
    private void quitTeam() {
        // Posts an empty string body, so no team id goes in the request body.
        HttpBuiler.postStringBuilder("https://api.example/yg-api/validate/team/quitTeam").content("").build().execute(
                new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("获取题库失败");
                        dissmiss();
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        new ConvertUtil<PublicData>(mContext).convert(response);
                        // Only code 200 clears the team and closes the page; any other code leaves
                        // everything as it was and just dismisses.
                        if (response.getCode()==200){
                            // Stored as a long so it matches the 0L default read back in
                            // getTeamInfo.
                            SPUtils.setParam("teamId",0L);
                            ToastUtil.showShortToast("退成成功");
                            finish();
                        }
                        dissmiss();
                    }
                });
    }

    // 驾校信息
    private void getTeamInfo() {
        Map<String, Object> map = new HashMap<>();
        // Read with a 0L default, so a user with no saved team, or one who has just quit, requests
        // id 0.
        map.put("id", SPUtils.getParam("teamId",0L));
        map.put("appId", getString(R.string.app_id));
        map.put("packageName", "com.galtevel.jiaxiaoe");
        map.put("pageNum", 1);
        map.put("pageSize", 100);
        HttpBuiler.getBuilder("https://api.example/yg-api/validate/team/getInfo", map).build().execute(
                new GenericsCallback<TeamInfoModel>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("获取题库失败");
                        dissmiss();
                    }

                    @Override
                    public void onResponse(TeamInfoModel response, int id) {
                        // A null result changes nothing on screen, and the callback still reaches
                        // dissmiss.
                        TeamInfo teamInfo=new ConvertUtil<TeamInfo>(mContext).convert(response);
                        if (teamInfo!=null){
                            setTitle(teamInfo.getTeamName());
                            List<MemberList> baseTeamMemberList=teamInfo.getBaseTeamMemberList();
                            if(baseTeamMemberList!=null) {
                                // The count includes the leader: with 4 members this shows 4, the
                                // leader takes index 0 and the adapter gets the other 3.
                                tvMemberSize.setText("驾校总人数：" + baseTeamMemberList.size() + "人");
                                if(baseTeamMemberList.size()>0){
                                    tvTeamLeader.setText(baseTeamMemberList.get(0).getNickName());
                                    ImageLoaderManager.loadCircleImage(mContext,baseTeamMemberList.get(0).getAvator(),imgLeader);
                                }
                                // With exactly one member the leader is shown but no adapter is
                                // set, so the list stays empty.
                                if(baseTeamMemberList!=null && baseTeamMemberList.size()>1){
                                    List<MemberList> memberLists=new ArrayList<>();
                                    // Copies indices 1 to size minus 1, so the leader is not
                                    // repeated in the list.
                                    for (int i=1;i<baseTeamMemberList.size();i++){
                                        memberLists.add(baseTeamMemberList.get(i));
                                    }
                                    TeamMemberAdapter adapter=new TeamMemberAdapter(memberLists);
                                    rvList.setLayoutManager(new LinearLayoutManager(mContext));
                                    rvList.setAdapter(adapter);
                                }
                            }
                        }
                        dissmiss();
                    }
                });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_team;
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

}
