/*
 * Broadcast receiver whose onReceive returns without acting on any delivered intent.
 */
package com.bravivo.zhanglu.ecsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class YuntxNotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
