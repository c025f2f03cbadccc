/*
 * Binds the joined-groups fragment's RecyclerView and empty-state layout from the root view into
 * its fields. unbind() nulls both fields. Calling unbind() a second time throws
 * IllegalStateException.
 */
package com.bravivo.zhanglu.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class MyJoinGroupFragment_ViewBinding<T extends MyJoinGroupFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MyJoinGroupFragment_ViewBinding(T target, View source) {
        this.target = target;

        
        target.mJoinGroupRcv = Utils.findRequiredViewAsType(source, R.id.mJoinGroupRcv, "field 'mJoinGroupRcv'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind(). this.target is cleared right after this check, so
        // only one call ever reaches the field resets.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mJoinGroupRcv = null;
        target.mEmptyLayout = null;
    }
}
