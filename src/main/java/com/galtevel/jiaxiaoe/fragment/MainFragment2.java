/*
 * Fetches a team list from a remote endpoint each time the fragment resumes and shows it in a
 * RecyclerView. initData does no work; onResume calls getTeamList, whose callback builds a
 * TeamGradeAdapter only when the response code is 200 and the data is non-empty, and calls
 * dissmiss on both the error and the response path.
 */
package com.galtevel.jiaxiaoe.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.adapter.TeamGradeAdapter;
import com.galtevel.jiaxiaoe.model.team.TeamData;
import com.galtevel.jiaxiaoe.model.team.TeamGradeModel;

import java.util.List;

import okhttp3.Call;

public class MainFragment2 extends BaseFragment {

    private RecyclerView rvList;

    @Override
    protected int setLayout() {
        return R.layout.fragment_main2;
    }

    @Override
    protected void initView() {
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initClick() {

    }

    /**
     * On error a short toast is shown; on a code other than 200 or a null or empty list, the
     * RecyclerView keeps whatever it showed before.
     */
    private void getTeamList(){
        String url = "http://api.example/yg-api/base/team/teamList";
        HttpBuiler.getBuilder(url, null)
                .build()
                .execute(new GenericsCallback<TeamGradeModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e,  int id) {
                        ToastUtil.showShortToast("获取战队信息失败");
                        dissmiss();
                    }

                    @Override
                    public void onResponse(TeamGradeModel response, int id) {
                        if(response.getCode() == 200){
                            List<TeamData> list = response.getData();
                            if(list != null && list.size() != 0){

                                // A fresh adapter and layout manager are set on each successful
                                // load, replacing the previous rows.
                                TeamGradeAdapter adapter = new TeamGradeAdapter(list);
                                rvList.setLayoutManager(new LinearLayoutManager(mContext));
                                rvList.setAdapter(adapter);
                            }
                        }
                        dissmiss();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen sends a new request.
        getTeamList();
    }
}
