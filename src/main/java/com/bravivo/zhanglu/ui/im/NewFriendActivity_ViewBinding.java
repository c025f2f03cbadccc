/*
 * Connects NewFriendActivity's toolbar, request list and empty layout to their views. The
 * constructor finds each view by id under source and assigns it to the target's field, failing if
 * a view is missing or of another type. unbind sets those fields and the stored target back to
 * null.
 */
package com.bravivo.zhanglu.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class NewFriendActivity_ViewBinding<T extends NewFriendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mFriendRcv = Utils.findRequiredViewAsType(source, R.id.mFriendRcv, "field 'mFriendRcv'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mFriendRcv = null;
    target.mEmptyLayout = null;

    this.target = null;
  }
}
