package com.bravivo.zhanglu;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as each test starts it (robolectric.properties): a new start of the app gets an EventBus of its own, as a
 * new process would. The earlier tests' screens stay registered on theirs, and a delivery to the main thread that
 * they left queued (dropped with the looper's queue) would hold up every later one.
 */
public class TestAppContext extends AppContext {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        super.onCreate();
    }
}
