/*
 * The Fragment counterpart of the observer activity. A private observer is registered with
 * EventSubject under each getNotifyTypes entry in onCreate and removed under the same entries in
 * onDestroy. Notifications are forwarded to onChange only while the fragment is still reachable
 * through a weak reference.
 */
package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bravivo.zhanglu.eventbus.observer.EventObserver;
import com.bravivo.zhanglu.eventbus.observer.EventSubject;
import com.bravivo.zhanglu.eventbus.observer.NotifyInfo;

import java.lang.ref.WeakReference;

/**
 * Description:基础观察者Fragment
 */
public class BaseObserverFragment extends Fragment {

    private FragmentObserver mObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mObserver = new FragmentObserver(this);
        // This is tied to onCreate, not onCreateView, so the fragment keeps receiving events while
        // its view is destroyed and recreated.
        registerObserver(mObserver);
    }

    @Override
    public void onDestroy() {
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


    private class FragmentObserver extends EventObserver {

        /**
         * A weak reference, so the fragment is not held strongly by this observer; once it is
         * collected, incoming events are ignored.
         */
        private WeakReference<BaseObserverFragment> mFragment;

        FragmentObserver(BaseObserverFragment fragment) {
            this.mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onChange(NotifyInfo notifyInfo) {
            BaseObserverFragment fragment = mFragment.get();
            if (fragment != null) {
                fragment.onChange(notifyInfo);
            }
        }
    }

    /**
     * Subclasses override this to react. The base version does nothing.
     */
    protected void onChange(NotifyInfo notifyInfo) {

    }

    /**
     * Override this to list the event types. Returning null skips registration and unregistration
     * alike.
     */
    protected String[] getNotifyTypes() {
        return null;
    }
}
