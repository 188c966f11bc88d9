/*
 * Binds each QuestionData to a numbered answer-sheet cell whose text colour and background show
 * its state. A null or empty result means unanswered, "正确" means correct, and any other non-empty
 * result means wrong.
 */
package com.galtevel.jiaxiaoe.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.QuestionData;

import java.util.List;

public class AnswerResultAdapter extends BaseQuickAdapter<QuestionData, BaseViewHolder> {
    public AnswerResultAdapter(@Nullable List<QuestionData> data) {
        super(R.layout.item_answer_result_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QuestionData item) {
        // Shows the 1-based position of the item in the adapter's data, so index 0 shows 1.
        holder.setText(R.id.tv_result, "" + (getItemPosition(item)+1));
        // The null check comes first, so isEmpty is never called on null.
        if (item.getResult() == null||item.getResult().isEmpty()) {
            holder.setTextColor(R.id.tv_result, 0xFF6573EE);
            holder.setBackgroundResource(R.id.tv_result, R.mipmap.icon_answer_result_normal_bg);
        } else {
            if (item.getResult().equals("正确")) {
                holder.setTextColor(R.id.tv_result, 0xFF00AEFF);
                holder.setBackgroundResource(R.id.tv_result, R.mipmap.icon_answer_result_right_bg);
            } else {
                holder.setTextColor(R.id.tv_result, 0xFFFF002D);
                holder.setBackgroundResource(R.id.tv_result, R.mipmap.icon_answer_result_error_bg);
            }
        }
    }
}
