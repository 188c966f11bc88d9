/*
 * Binds each exam record's start time, end time and score. A score of 90 or above gets the passing
 * badge and colour.
 */
package com.galtevel.jiaxiaoe.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.ExamRecordsData;

import java.util.List;

public class ExamRecordsAdapter extends BaseQuickAdapter<ExamRecordsData, BaseViewHolder> {

    public ExamRecordsAdapter(@Nullable List<ExamRecordsData> data) {
        super(R.layout.item_exam_records_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExamRecordsData item) {
        holder.setText(R.id.tv_start_time,"考试时间："+item.getStartDate());
        holder.setText(R.id.tv_exam_score,item.getScore());
        holder.setText(R.id.tv_end_time,"交卷时间："+item.getEndDate());
        // The score string is parsed as a decimal integer, so 90 gets the passing style and 89 the
        // other one; a null or non-numeric score throws here.
        if(Integer.parseInt(item.getScore())>=90){
            holder.setImageResource(R.id.img_score_type,R.mipmap.icon_score_success_bg);
            holder.setTextColor(R.id.tv_exam_score,0xFF6573EE);
        }else{
            holder.setImageResource(R.id.img_score_type,R.mipmap.icon_score_default_bg);
            holder.setTextColor(R.id.tv_exam_score,0xFFF25E5E);
        }
    }
}
