/*
 * Collects a title, the feedback text and a contact detail and posts them to the server as a JSON
 * body. The button handler refuses to send when the trimmed content is empty. feedback shows a
 * progress dialog, builds the map and posts it; the callback closes the dialog, shows a toast on
 * error and closes the screen only when the response code is 200.
 */
package com.galtevel.jiaxiaoe.activity;

import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.galtevel.jiaxiaoe.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 意见反馈：标题、内容和联系方式提交到服务器，内容不能为空。
 */
public class FeedbackActivity extends BaseActivity {

    private EditText edtTitle;
    private EditText edtContent;
    private EditText edtContact;

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("意见反馈");
        edtTitle = fvbi(R.id.edt_feedback_title);
        edtContent = fvbi(R.id.edt_feedback_content);
        edtContact = fvbi(R.id.edt_feedback_constract);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming rejects content made only of spaces or newlines. Title and contact may
                // be left empty.
                if (edtContent.getText().toString().trim().isEmpty()) {
                    ToastUtil.showShortToast("请输入反馈内容");
                    return;
                }
                feedback();
            }
        });
    }

    private void feedback() {
        showDialog("提示", "提交中，请稍后...");
        Map<String, Object> map = new HashMap<>();
        // Title and contact are sent untrimmed, and empty fields are sent as empty strings rather
        // than left out.
        map.put("title", edtTitle.getText().toString());
        map.put("content", edtContent.getText().toString());
        map.put("contact", edtContact.getText().toString());
        // Gson turns the map into a JSON object with the keys title, content and contact, which is
        // sent as the raw request body.
        HttpBuiler.postStringBuilder("http://app.example/yg-api/app/feedback/add").content(new Gson().toJson(map)).build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("提交失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        // The conversion's return value is not used; success is decided by the
                        // code check below.
                        new ConvertUtil<PublicData>(mContext).convert(response);
                        // Any other code leaves the screen open with the text still in place, and
                        // no message for it is shown here.
                        if (response.getCode() == 200) {
                            ToastUtil.showShortToast("感谢您的反馈");
                            finish();
                        }
                    }
                });
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
