/*
 * Drops repeated clicks: onSingleClick runs only when at least 600 ms of elapsed realtime have
 * passed since the last accepted click. Dropped clicks leave the stored time unchanged.
 */
package com.stack.ledshow.util;

import android.os.SystemClock;
import android.view.View;

public abstract class AbstractOnSingleClickListener implements View.OnClickListener {

    //两次点击按钮的最小间隔，目前为600
    private static final long MIN_CLICK_INTERVAL = 600;
    private long mLastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long curClickTime = SystemClock.elapsedRealtime();
        //判断点击时间差是否小于最小点击间隔，是的话则认为是多余的点击
        if ((curClickTime - mLastClickTime) < MIN_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        onSingleClick(v);
    }
}
