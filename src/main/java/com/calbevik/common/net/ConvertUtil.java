/*
 * Used once a response has been parsed: the caller passes the model and gets its data back as T,
 * or null after a toast.
 */
package com.calbevik.common.net;

import android.content.Context;
import android.widget.Toast;

import com.calbevik.common.model.PublicData;

/**
 * 取出接口返回的 data：code 为 200 时返回 data，否则提示 message 并返回 null
 */
public class ConvertUtil<T> {
    private final Context context;

    public ConvertUtil(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T convert(PublicData publicData) {
        if (publicData.getCode() == 200) {
            // The cast is unchecked, so a T that does not match the model's data type fails where
            // the caller uses the result, not here. A 200 response with null data also returns
            // null, just like a failure.
            return (T) publicData.getData();
        }
        Toast.makeText(context, publicData.getMessage(), Toast.LENGTH_SHORT).show();
        return null;
    }
}
