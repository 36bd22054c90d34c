/*
 * Connects the banner library to Glide: each call loads the given path object into the ImageView,
 * bound to the context's lifecycle.
 */
package com.stack.ledshow.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 的 Glide 加载器
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
