/*
 * Shows one driving-test subject's home screen: question-bank progress, exam pass rate and team
 * card, plus buttons and a five-tile grid that open practice, exam and topic screens. On first
 * display initData downloads the subject's question bank once and stores it locally with LitePal,
 * and every onResume recomputes the two rings and reloads the team card from that local store and
 * the server. Most navigation runs through the same gate: when CApplication says a reward video
 * should be shown, the ad is loaded and played, and the target screen opens only if the reward
 * callback reported success, otherwise VipActivity opens. The subject number and the isReward flag
 * are the state shared by all these paths.
 */
package com.galtevel.jiaxiaoe.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.galtevel.jiaxiaoe.JXETApplication;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.activity.AnswerActivity;
import com.galtevel.jiaxiaoe.activity.AnswerTypeActivity;
import com.galtevel.jiaxiaoe.activity.ExamHistoryActivity;
import com.galtevel.jiaxiaoe.activity.GestureActivity;
import com.galtevel.jiaxiaoe.activity.GuideActivity;
import com.galtevel.jiaxiaoe.activity.KoujueActivity;
import com.galtevel.jiaxiaoe.activity.SignActivity;
import com.galtevel.jiaxiaoe.activity.StartExamActivity;
import com.galtevel.jiaxiaoe.activity.TeamActivity;
import com.galtevel.jiaxiaoe.adapter.SubjectTypeAdapter;
import com.galtevel.jiaxiaoe.model.ExamRecordsData;
import com.galtevel.jiaxiaoe.model.QuestionData;
import com.galtevel.jiaxiaoe.model.QuestionModel;
import com.galtevel.jiaxiaoe.model.SubjectTypeData;
import com.galtevel.jiaxiaoe.model.teaminfo.TeamInfo;
import com.galtevel.jiaxiaoe.model.teaminfo.TeamInfoModel;
import com.galtevel.jiaxiaoe.view.RingProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.litepal.LitePal;

public class SubjectFragment extends BaseFragment {
    /**
     * Subject number from the arguments; 1 selects the "type_6" download and any other value
     * "type_5", and it is the value matched against the subject and type columns in the local
     * queries.
     */
    private int subject;
    private TextView tvAnswer;
    private RecyclerView rvList;
    private RingProgressBar rpbLeft;
    private RingProgressBar rpbRight;
    private TextView tvPersent;
    private TextView tvPersenExam;
    private TextView tvTeamName;
    private TextView tvTeamSlogan;
    /**
     * Written by onReward in all three reward-video flows and read in their onClose, so it carries
     * whatever the most recent ad reported.
     */
    boolean isReward = false;

    /**
     * The framework uses this constructor when it recreates the fragment; subject then comes back
     * from the arguments in onCreate.
     */
    public SubjectFragment() {
    }

    /**
     * Saves the subject both in the field and in the arguments Bundle, so the value survives when
     * the framework recreates the fragment with the no-argument constructor.
     */
    public SubjectFragment(int subject) {
        this.subject = subject;
        Bundle args = new Bundle();
        args.putInt("subject", subject);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the subject back from the arguments, which makes the arguments, not the
        // constructor field, the source of truth after recreation.
        subject = getArguments().getInt("subject");
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_subject1;
    }


    @Override
    protected void initView() {
        tvAnswer = fvbi(R.id.tv_subject_answer);
        rvList = fvbi(R.id.rv_list);
        rpbLeft = fvbi(R.id.rpb_left);
        rpbRight = fvbi(R.id.rpb_right);
        tvPersent = fvbi(R.id.tv_persent);
        tvPersenExam = fvbi(R.id.tv_persent_exam);
        tvTeamName = fvbi(R.id.tv_team_name);
        tvTeamSlogan = fvbi(R.id.tv_team_slogan);
    }

    @Override
    protected void initData() {
        // Subject 1 requests question type "type_6" and every other subject "type_5"; the adapter
        // is set up whatever the download does, because the grid does not depend on it.
        if (subject == 1) {
            getBaseData4("type_6");
        } else {
            getBaseData4("type_5");
        }
        initAdapter();
    }

    @Override
    protected void initClick() {
        fvbi(R.id.ll_to_team_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored teamId other than 0 counts as already belonging to a team, so the card
                // opens the team screen; 0 (the default when unset) opens the guide screen with
                // page "main".
                if ((long) SPUtils.getParam("teamId", 0l) != 0) {
                    toClass(TeamActivity.class);
                } else {
                    Bundle bundle=new Bundle();
                    bundle.putString("page","main");
                    toClass(GuideActivity.class,bundle);
                }
            }
        });
        fvbi(R.id.ll_to_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The application-wide isBack flag is set before each launch from this screen; the
                // practice, exam and history buttons differ only in the target activity and all
                // pass the subject as "type".
                JXETApplication.getInstance().isBack = true;
                bundle.putInt("type", subject);
                toClass(AnswerActivity.class, bundle);
            }
        });
        fvbi(R.id.ll_to_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                JXETApplication.getInstance().isBack = true;
                bundle.putInt("type", subject);
                toClass(StartExamActivity.class, bundle);
            }
        });
        fvbi(R.id.ll_exam_histroy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                JXETApplication.getInstance().isBack = true;
                bundle.putInt("type", subject);
                toClass(ExamHistoryActivity.class, bundle);
            }
        });
        fvbi(R.id.ll_to_exam_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reward-gated exam launch as the plain exam button: with ads enabled the
                // exam opens only after a rewarded video, otherwise it opens directly.
                if (CApplication.getInstance().isShowAd("激励视频"))
                {
                    showDialog("提示", "获取资源中，请稍后...");
                    // A failed load only dismisses the loading dialog, so nothing opens and the
                    // user stays on this screen; a successful load hides the dialog and plays the
                    // video.
                    RewardVideoAdUtil.getInstance().loadAd("激励视频",getActivity(),new RewardVideoExListener(){
                        @Override
                        public void onRewardFailed(String s) {
                            dissmiss();
                        }

                        @Override
                        public void onRewardedVideoAdLoaded() {
                            dissmiss();
                            RewardVideoAdUtil.getInstance().showRewardVideoAd();
                        }

                        @Override
                        public void onReward(boolean isReward) {
                            SubjectFragment.this.isReward = isReward;
                        }

                        @Override
                        public void onClose() {
                            // Reaches the exam only when the last onReward reported true; any
                            // other outcome sends the user to VipActivity with "isShow" set to
                            // true.
                            if (isReward) {
                                Bundle bundle = new Bundle();
                                JXETApplication.getInstance().isBack = true;
                                bundle.putInt("type", subject);
                                toClass(StartExamActivity.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isShow", true);
                                toClass(VipActivity.class, bundle);
                            }
                        }
                    });
                }
                else
                {
                    Bundle bundle = new Bundle();
                    JXETApplication.getInstance().isBack = true;
                    bundle.putInt("type", subject);
                    toClass(StartExamActivity.class, bundle);
                }
            }
        });
        // The four image buttons differ only in the question-type key they pass on to
        // AnswerTypeActivity.
        fvbi(R.id.img_to_type_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAnswerType("type_4");
            }
        });
        fvbi(R.id.img_to_type_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAnswerType("type_2");
            }
        });
        fvbi(R.id.img_to_type_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toAnswerType("type_10");
            }
        });
        fvbi(R.id.img_to_type_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAnswerType("type_7");

            }
        });
    }
    /**
     * Opens AnswerTypeActivity for one question type, with "type" holding the subject and
     * "question_type" the key; when ads are enabled the screen opens only after a rewarded video,
     * and a non-rewarded close leads to VipActivity instead.
     */
    private void toAnswerType(String type){
        if (CApplication.getInstance().isShowAd("激励视频"))
        {

            showDialog("提示", "获取资源中，请稍后...");
            RewardVideoAdUtil.getInstance().loadAd("激励视频",getActivity(),new RewardVideoExListener(){
                @Override
                public void onRewardFailed(String s) {
                    dissmiss();
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    dissmiss();
                    RewardVideoAdUtil.getInstance().showRewardVideoAd();
                }

                @Override
                public void onReward(boolean isReward) {
                    SubjectFragment.this.isReward = isReward;
                }

                @Override
                public void onClose() {
                    if (isReward) {
                        Bundle bundle = new Bundle();
                        JXETApplication.getInstance().isBack = true;
                        bundle.putInt("type", subject);
                        bundle.putString("question_type",type);
                        toClass(AnswerTypeActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isShow", true);
                        toClass(VipActivity.class, bundle);
                    }
                }
            });
        }
        else
        {

            Bundle bundle = new Bundle();
            JXETApplication.getInstance().isBack = true;
            bundle.putInt("type", subject);
            bundle.putString("question_type",type);
            toClass(AnswerTypeActivity.class, bundle);
        }
    }

    /**
     * Downloads the subject's question bank once; the flag key includes the subject, so subject 1
     * and other subjects each download separately.
     */
    private void getBaseData4(String type) {
        if (!(boolean) SPUtils.getParam("isDownlaodData" + subject, false))
        {
            showDialog("提示", "获取基础数据中，请稍后...");
            Map<String, Object> params = new HashMap<>();
            // Requests a single page of up to 5000 questions, so the whole bank is expected to
            // arrive in one response.
            params.put("pageNum", "1");
            params.put("pageSize", "5000");
            params.put("type", type);
            HttpBuiler.getBuilder("http://api.example/yg-api/app/driving/getQuestions", params).build().
                    execute(new GenericsCallback<QuestionModel>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The flag stays false on a network error, so the download is
                            // attempted again the next time initData runs.
                            ToastUtil.showShortToast("获取题库失败");
                            dissmiss();
                        }

                        @Override
                        public void onResponse(QuestionModel response, int id) {
                            List<QuestionData> list = new ConvertUtil<List<QuestionData>>(mContext).convert(response);
                            // An empty or null list leaves the flag unset, so the download is
                            // retried later; otherwise the flag is set, each question is saved as
                            // a LitePal row, and the progress ring is recomputed from the rows
                            // just stored.
                            if (list != null && list.size() > 0) {
                                SPUtils.setParam("isDownlaodData" + subject, true);
                                for (QuestionData item : list) {
                                    item.save();
                                }
                                setrpbData();
                            }
                            // The loading dialog is dismissed whether or not any questions came
                            // back.
                            dissmiss();
                        }
                    });
        }
    }

    /**
     * Builds a fixed five-tile grid; GridLayoutManager with span 5 puts all five tiles on one row.
     */
    private void initAdapter() {
        List<SubjectTypeData> list = new ArrayList<>();
        list.add(new SubjectTypeData(R.mipmap.icon_subject_1_type_bg, "交警手势"));
        list.add(new SubjectTypeData(R.mipmap.icon_subject_2_type_bg, "警告标志"));
        list.add(new SubjectTypeData(R.mipmap.icon_subject_3_type_bg, "禁令标志"));
        list.add(new SubjectTypeData(R.mipmap.icon_subject_4_type_bg, "标志标线"));
        list.add(new SubjectTypeData(R.mipmap.icon_subject_5_type_bg, "速记口诀"));
        SubjectTypeAdapter adapter = new SubjectTypeAdapter(list);
        rvList.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The clicked position i is captured by the ad listener, so the same position
                // reaches onClose after the video finishes.
                if (CApplication.getInstance().isShowAd("激励视频"))
                {
                    showDialog("提示", "获取资源中，请稍后...");
                    RewardVideoAdUtil.getInstance().loadAd("激励视频",getActivity(),new RewardVideoExListener(){
                        @Override
                        public void onRewardFailed(String s) {
                            dissmiss();
                        }

                        @Override
                        public void onRewardedVideoAdLoaded() {
                            dissmiss();
                            RewardVideoAdUtil.getInstance().showRewardVideoAd();
                        }

                        @Override
                        public void onReward(boolean isReward) {
                            SubjectFragment.this.isReward = isReward;
                        }

                        @Override
                        public void onClose() {
                            if (isReward) {
                                JXETApplication.getInstance().isBack = true;
                                // Position mapping: 0 opens GestureActivity, 1, 2 and 3 open
                                // SignActivity with type 3, 0 and 1 in that order, and 4 opens
                                // KoujueActivity; any other position opens nothing.
                                switch (i) {
                                    case 0:
                                        toClass(GestureActivity.class);
                                        break;
                                    case 1:
                                        toOtherActivity(3);
                                        break;
                                    case 2:
                                        toOtherActivity(0);
                                        break;
                                    case 3:
                                        toOtherActivity(1);
                                        break;
                                    case 4:
                                        toClass(KoujueActivity.class);
                                        break;
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isShow", true);
                                toClass(VipActivity.class, bundle);
                            }
                        }
                    });
                }
                else
                {
                    // Without ads the same position mapping runs immediately.
                    JXETApplication.getInstance().isBack = true;
                    switch (i) {
                        case 0:
                            toClass(GestureActivity.class);
                            break;
                        case 1:
                            toOtherActivity(3);
                            break;
                        case 2:
                            toOtherActivity(0);
                            break;
                        case 3:
                            toOtherActivity(1);
                            break;
                        case 4:
                            toClass(KoujueActivity.class);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Sets isBack and opens SignActivity with the given type; the grid positions decide which type
     * is passed.
     */
    private void toOtherActivity(int type) {
        JXETApplication.getInstance().isBack = true;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        toClass(SignActivity.class, bundle);
    }

    /**
     * Counts answered questions for this subject from the local LitePal table; the subject is
     * passed as text because the where clause takes string arguments.
     */
    private void setrpbData() {
        List<QuestionData> list = LitePal.where("subject = ?", subject + "").find(QuestionData.class);
        // An empty table (for example before the first download finishes) leaves the ring and
        // labels unchanged and also avoids dividing by zero below.
        if (list.size() != 0) {
            int right = 0;
            int wrong = 0;
            for (QuestionData item : list) {
                // A question counts as answered only when its result equals one of the two stored
                // result strings; null or any other value is skipped.
                if (item.getResult() == null) {
                    continue;
                } else if (item.getResult().equals("正确")) {
                    right++;
                } else if (item.getResult().equals("错误")) {
                    wrong++;
                }
            }
            // The ring's maximum is the total number of questions and its progress the number
            // answered, so the ring fills as answers are stored.
            rpbLeft.setMax(list.size());
            rpbLeft.setProgress(right + wrong);
            tvAnswer.setText((right + wrong) + "/" + list.size());
            // Integer percentage, truncated: 40 answered out of 1000 gives 40*100/1000 = 4%, and 7
            // out of 300 gives 700/300 = 2%.
            tvPersent.setText(((right + wrong) * 100 / list.size()) + "%");
        }
    }

    /**
     * Computes the share of this subject's stored exam records that scored at least 90, shown on
     * the right ring.
     */
    private void setExamData() {
        List<ExamRecordsData> list = LitePal.where("type = ?", subject + "").find(ExamRecordsData.class);
        if (list != null && list.size() > 0) {
            int score90 = 0;
            for (ExamRecordsData item : list) {
                // Each stored score is text and must parse as an integer; a non-numeric score
                // makes Integer.parseInt throw NumberFormatException.
                int score = Integer.parseInt(item.getScore());
                if (score >= 90) {
                    score90++;
                }
            }
            // Truncating integer percentage: 3 of 4 records at 90 or above gives 300/4 = 75, which
            // is used both as ring progress and label text.
            int persont = score90 * 100 / list.size();
            rpbRight.setProgressRing(0xff41b28d);
            rpbRight.setProgress(persont);
            tvPersenExam.setText(persont + "%");
        } else {
            tvPersenExam.setText("无");
        }
    }

    /**
     * Fills the team card; the placeholder text is set first from the local teamId, so it shows
     * even when no request is made.
     */
    public void getTeamInfo() {
        if ((long) SPUtils.getParam("teamId", 0l) == 0) {
            tvTeamName.setText("请选择\n您的战队吧");
            tvTeamSlogan.setText("点击加入战队一起拿证吧");
        }
        // Without a stored token no request is sent and the card keeps the text set above.
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            return;
        }
        HttpBuiler.getBuilder("http://api.example/yg-api/validate/team/getMemberTeam", null).build().
                execute(new GenericsCallback<TeamInfoModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("获取题库失败");
                        dissmiss();
                    }

                    @Override
                    public void onResponse(TeamInfoModel response, int id) {
                        TeamInfo data = new ConvertUtil<TeamInfo>(mContext).convert(response);
                        // A null converted result leaves both the stored teamId and the card text
                        // unchanged.
                        if (data != null) {
                            // Status 0 from the server clears the local teamId back to 0 and
                            // restores the placeholder; any other status stores the returned id,
                            // which the team-card click then uses to choose TeamActivity.
                            if (data.getStatus() == 0) {
                                SPUtils.setParam("teamId", 0l);
                                tvTeamName.setText("请选择\n您的战队吧");
                                tvTeamSlogan.setText("点击加入战队一起拿证吧");
                            } else {
                                SPUtils.setParam("teamId", data.getId());
                                tvTeamName.setText(data.getTeamName());
                                tvTeamSlogan.setText(data.getTeamSlogan());
                            }
                        }
                        dissmiss();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        getTeamInfo();
        setrpbData();
        setExamData();
    }
}
