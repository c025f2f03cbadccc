/*
 * Gives an activity one event observer. It is registered with the shared EventSubject for each
 * type from getNotifyTypes in onCreate and unregistered for the same types in onDestroy. Events
 * reach the activity's onChange through an inner observer that holds the activity only weakly.
 * Subclasses opt in by overriding getNotifyTypes and onChange. With the default null list, nothing
 * is registered.
 */
package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bravivo.zhanglu.eventbus.observer.EventObserver;
import com.bravivo.zhanglu.eventbus.observer.EventSubject;
import com.bravivo.zhanglu.eventbus.observer.NotifyInfo;

import java.lang.ref.WeakReference;

/**
 * Description:基础观察者Activity
 */
public class BaseObserverActivity extends AppCompatActivity {

    private ActivityObserver mObserver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mObserver = new ActivityObserver(this);
        // Registration reads getNotifyTypes here, so an override must already return its types
        // during onCreate. If it returns different types by onDestroy, the observer stays
        // registered under the old ones.
        registerObserver(mObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterObserver(mObserver);
    }

    public void registerObserver(EventObserver observer) {
        String[] types = getNotifyTypes();
        if (types != null && types.length > 0) {
            for (String type:types) {
                EventSubject.getInstance().registerObserver(type,observer);
            }
        }
    }

    public void unRegisterObserver(EventObserver observer) {
        String[] types = getNotifyTypes();
        if (types != null && types.length > 0) {
            for (String type:types) {
                EventSubject.getInstance().unregisterObserver(type,observer);
            }
        }
    }

    private class ActivityObserver extends EventObserver {

        /**
         * Holding the activity weakly means this observer alone does not keep it alive. After
         * collection, events are dropped.
         */
        private WeakReference<BaseObserverActivity> mActivity;

        ActivityObserver(BaseObserverActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onChange(NotifyInfo notifyInfo) {
            BaseObserverActivity activity = mActivity.get();
            if (activity != null) {
                activity.onChange(notifyInfo);
            }
        }
    }

    /**
     * Called once per matching event. The default ignores every event.
     */
    protected void onChange(NotifyInfo notifyInfo) {

    }

    /**
     * A null or empty array makes both register and unregister do nothing.
     */
    protected String[] getNotifyTypes() {
        return null;
    }
}
