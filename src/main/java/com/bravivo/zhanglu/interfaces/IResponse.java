/*
 * Callback for a broadcast: a numeric command plus any number of untyped parameters.
 */
package com.bravivo.zhanglu.interfaces;

public interface IResponse {
    void onBroadCast(int cmd, Object... params);
}
