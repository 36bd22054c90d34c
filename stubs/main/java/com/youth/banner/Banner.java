/*
 * A small stand-in for the banner library 1.4 API (com.youth.banner), which is not served: only
 * what this app uses.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its images one at a time, each loaded by the ImageLoader, and moves to the next every
 * DELAY_MILLIS, wrapping after the last.
 */
public class Banner extends FrameLayout {
    private static final long DELAY_MILLIS = 2000;

    private final List<ImageView> imageViews = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private int current;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % imageViews.size());
            postDelayed(this, DELAY_MILLIS);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    /**
     * Makes one ImageView per image, has the loader fill each, and shows the first.
     */
    public Banner start() {
        removeCallbacks(advance);
        removeAllViews();
        imageViews.clear();
        for (Object path : images) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageViews.add(imageView);
            imageLoader.displayImage(getContext(), path, imageView);
        }
        if (imageViews.size() > 0) {
            show(0);
        }
        if (imageViews.size() > 1) {
            postDelayed(advance, DELAY_MILLIS);
        }
        return this;
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
