/*
 * Closes the screen on a rightward fling that starts near the left edge, by running touch events
 * through a gesture detector before normal dispatch.
 */
package com.bravivo.zhanglu.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 可从左边缘向右滑动关闭的Activity
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {

    private GestureDetector mGestureDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mGestureDetector == null) {
            // Created on the first touch event and reused afterwards.
            mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // 只认从屏幕左边缘开始、以横向为主的右滑
                    float edge = getResources().getDisplayMetrics().widthPixels / 10f;
                    if (e1 != null && e1.getX() < edge && e2.getX() - e1.getX() > edge
                            && Math.abs(velocityX) > Math.abs(velocityY)) {
                        finish();
                        return true;
                    }
                    return false;
                }
            });
        }
        // When the detector reports the event as handled, normal dispatch is skipped and views do
        // not receive it.
        return mGestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }
}
