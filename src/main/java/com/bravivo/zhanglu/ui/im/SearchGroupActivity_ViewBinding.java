/*
 * Connects SearchGroupActivity's search field and result list to their views. The constructor
 * finds each view by id under source and assigns it to the target's field, failing if a view is
 * missing or of another type. unbind sets both fields and the stored target back to null.
 */
package com.bravivo.zhanglu.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class SearchGroupActivity_ViewBinding<T extends SearchGroupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchGroupEdit = Utils.findRequiredViewAsType(source, R.id.mSearchGroupEdit, "field 'mSearchGroupEdit'", EditText.class);
    target.mGroupRcv = Utils.findRequiredViewAsType(source, R.id.mGroupRcv, "field 'mGroupRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchGroupEdit = null;
    target.mGroupRcv = null;

    this.target = null;
  }
}
