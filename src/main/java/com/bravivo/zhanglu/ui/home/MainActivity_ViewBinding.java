/*
 * Binds MainActivity's ViewPager and tab layout from the inflated source into its fields; both ids
 * are required, so a missing or wrongly typed view throws during construction. unbind clears both
 * fields and then the target, so calling it a second time throws IllegalStateException.
 */
package com.bravivo.zhanglu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
        target.tabMain = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tabMain'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a completed unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpMain = null;
        target.tabMain = null;

        this.target = null;
    }
}
