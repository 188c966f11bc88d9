/*
 * Binds answer options, each showing its letter and text, and styles them from two string fields.
 * An empty isSelect gives plain black styling. A non-empty isSelect switches to result styling
 * chosen by isResult. "正确" replaces the letter with a right-answer icon, "错误" replaces it with a
 * wrong-answer icon and red text, and any other value keeps the letter on the highlighted
 * background.
 */
package com.galtevel.jiaxiaoe.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.Option;

import java.util.List;

public class OptionAdapter extends BaseQuickAdapter<Option, BaseViewHolder> {
    public OptionAdapter(@Nullable List<Option> data) {
        super(R.layout.item_option_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Option item) {
        holder.setText(R.id.tv_option, item.getOption());
        holder.setText(R.id.tv_option_text, item.getOptionMessage());
        // getIsSelect and, on the result path, getIsResult must be non-null, because isEmpty and
        // equals are called on them directly.
        if (item.getIsSelect().isEmpty()) {
            if (item.getIsSelect().isEmpty()) {
                holder.setTextColor(R.id.tv_option, Color.BLACK);
                holder.setTextColor(R.id.tv_option_text, Color.BLACK);
                holder.setBackgroundResource(R.id.tv_option, R.drawable.tv_answer_result_normal_bg);
            } else {
                holder.setTextColor(R.id.tv_option, Color.WHITE);
                holder.setTextColor(R.id.tv_option_text, 0xFF68311C);
                holder.setBackgroundResource(R.id.tv_option, R.drawable.tv_answer_result_right_bg);
            }

        } else {
            if (item.getIsResult().equals("正确")) {
                holder.setTextColor(R.id.tv_option, Color.WHITE);
                // The letter is cleared so only the icon shows in the option circle.
                holder.setText(R.id.tv_option, "");
                holder.setTextColor(R.id.tv_option_text, 0xFF68311C);
                holder.setBackgroundResource(R.id.tv_option, R.mipmap.icon_answer_right_bg);
            } else if (item.getIsResult().equals("错误")) {
                holder.setText(R.id.tv_option, "");
                holder.setTextColor(R.id.tv_option, Color.WHITE);
                holder.setTextColor(R.id.tv_option_text, 0xFFF25E5E);
                holder.setBackgroundResource(R.id.tv_option, R.mipmap.icon_answer_error_bg);
            } else {
                holder.setTextColor(R.id.tv_option, Color.WHITE);
                holder.setTextColor(R.id.tv_option_text, 0xFF68311C);
                holder.setBackgroundResource(R.id.tv_option, R.drawable.tv_answer_result_right_bg);
            }

        }
    }

}
