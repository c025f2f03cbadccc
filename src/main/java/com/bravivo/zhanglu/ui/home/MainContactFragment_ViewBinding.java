/*
 * Binds MainContactFragment's contact list RecyclerView into mRecyclerContacts, failing during
 * construction if the id is absent or not a RecyclerView. unbind clears the field and then the
 * target, so it works once and a repeat call throws IllegalStateException.
 */
package com.bravivo.zhanglu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class MainContactFragment_ViewBinding<T extends MainContactFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MainContactFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerContacts = Utils.findRequiredViewAsType(source, R.id.recycler_contacts, "field 'mRecyclerContacts'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerContacts = null;

        this.target = null;
    }
}
