/*
 * Static Glide helpers; each call starts a new request bound to the given context.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calbevik.common.R;

/**
 * 图片加载（Glide）
 */
public class ImageLoaderManager {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    //加载失败（如游客头像 "1"）时显示默认头像
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform())
                .error(Glide.with(context).load(R.mipmap.icon_logo_bg).apply(RequestOptions.circleCropTransform()))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    //圆角图片，radius 单位 dp
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        // Converts dp to px with rounding; for example, radius 3 at density 1.5 gives 4.5 + 0.5,
        // which truncates to 5.
        int px = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
        // RoundedCorners needs a positive radius, so a result of 0 is raised to 1 px. CenterCrop
        // is applied first, so the corners are cut after cropping.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(px, 1))).into(imageView);
    }
}
