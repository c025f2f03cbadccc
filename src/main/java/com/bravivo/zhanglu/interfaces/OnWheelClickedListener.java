/*
 * Callback for a click on one of a wheel's items, given by its index.
 */
package com.bravivo.zhanglu.interfaces;

import com.bravivo.zhanglu.widget.WheelView;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
