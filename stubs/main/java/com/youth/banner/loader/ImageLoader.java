/*
 * A small stand-in for the banner library 1.4 API (com.youth.banner), which is not served: only
 * what this app uses.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image into the ImageView the banner made for it.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
