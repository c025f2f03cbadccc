/*
 * Finds the toolbar, sliding tab strip and ViewPager in the activity's root view and assigns them
 * to the activity's fields. unbind() sets all three fields back to null. It throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.bravivo.zhanglu.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravivo.zhanglu.R;

public class MyGroupActivity_ViewBinding<T extends MyGroupActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyGroupActivity_ViewBinding(T target, View source) {
        this.target = target;

        
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTabGroup = Utils.findRequiredViewAsType(source, R.id.mTabGroup, "field 'mTabGroup'", SlidingTabLayout.class);
        target.mPagerGroup = Utils.findRequiredViewAsType(source, R.id.mPagerGroup, "field 'mPagerGroup'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // this.target is nulled right after this check, so only the first unbind() clears the
        // fields and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.toolbar = null;
        target.mTabGroup = null;
        target.mPagerGroup = null;
    }
}
