/*
 * Wires the invite screen's confirm text view, toolbar and contact list into the target activity's
 * fields from the given root view. A click on the confirm view is sent to
 * target.doInviteGroupFriend(). unbind() clears those fields and detaches the click listener, and
 * it may run only once per binding.
 */
package com.bravivo.zhanglu.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class InviteGroupContactActivity_ViewBinding<T extends InviteGroupContactActivity> implements Unbinder {
    protected T target;

    /**
     * The confirm view is kept here as well as in the target, so unbind() can still remove its
     * listener after the target's field is nulled.
     */
    private View mConfirmTvView;

    @UiThread
    public InviteGroupContactActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mConfirmTv, "field 'mConfirmTv' and method 'doInviteGroupFriend'");
        target.mConfirmTv = Utils.castView(view, R.id.mConfirmTv, "field 'mConfirmTv'", TextView.class);
        mConfirmTvView = view;
        // The listener is debounced, so a quick double tap on confirm does not start the invite
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doInviteGroupFriend();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mContactRcv = Utils.findRequiredViewAsType(source, R.id.mContactRcv, "field 'mContactRcv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind() call fails here
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConfirmTv = null;
        target.toolbar = null;
        target.mContactRcv = null;

        // Detaching the listener drops the anonymous callback's reference to the target activity.
        mConfirmTvView.setOnClickListener(null);
        mConfirmTvView = null;
    }
}
