/*
 * Binds FacilityWatchActivity's toolbar, facility list and empty layout from the source view by
 * id, and unbind sets those three fields back to null. Each lookup throws if its id is missing or
 * the view has another class, and calling unbind twice throws.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class FacilityWatchActivity_ViewBinding<T extends FacilityWatchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FacilityWatchActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerFacility = Utils.findRequiredViewAsType(source, R.id.recycler_facility, "field 'recyclerFacility'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks an already unbound instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.recyclerFacility = null;
        target.emptyLayout = null;

        // Dropping the target leaves the binding without references to the activity.
        this.target = null;
    }
}
