/*
 * Callbacks for the start and the end of a wheel's scrolling.
 */
package com.bravivo.zhanglu.interfaces;

import com.bravivo.zhanglu.widget.WheelView;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
