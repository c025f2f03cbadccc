/*
 * Sets MainJobFragment's RecyclerView and EmptyLayout fields from views found in the given source
 * view, and sets them back to null on unbind. Utils.findRequiredViewAsType fails if the layout has
 * no view with that id or the view has another type.
 */
package com.bravivo.zhanglu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class MainJobFragment_ViewBinding<T extends MainJobFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MainJobFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerJobModel = Utils.findRequiredViewAsType(source, R.id.recycler_job_model, "field 'mRecyclerJobModel'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null below to mark the bindings as
        // cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerJobModel = null;
        target.mEmptyLayout = null;

        this.target = null;
    }
}
