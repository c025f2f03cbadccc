/*
 * Callback fired when a wheel's value changes, with the old and new values.
 */
package com.bravivo.zhanglu.interfaces;

import com.bravivo.zhanglu.widget.WheelView;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
