package com.example.administrator.xiayidan_rider.utils.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views with Glide. init keeps the application context for loads whose caller has
 * none.
 */
public class GlideUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void loadImgFromUrl(Context context, String url, ImageView imageView) {
        Glide.with(context != null ? context : appContext).load(url).into(imageView);
    }
}
