/*
 * Binds GroupDetailActivity's five text views from the layout and routes taps on the send button
 * to its onClick through a debouncing listener. unbind clears the fields, detaches that listener,
 * and throws if called twice.
 */
package com.bravivo.zhanglu.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the send button's listener, which captures target.
   */
  private View view2131558649;

  @UiThread
  public GroupDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view is not a TextView, so a layout
    // mismatch surfaces as soon as the activity binds.
    target.mGroupNameTv = Utils.findRequiredViewAsType(source, R.id.mGroupNameTv, "field 'mGroupNameTv'", TextView.class);
    target.mGroupOwnerTv = Utils.findRequiredViewAsType(source, R.id.mGroupOwnerTv, "field 'mGroupOwnerTv'", TextView.class);
    target.mGroupIdTv = Utils.findRequiredViewAsType(source, R.id.mGroupIdTv, "field 'mGroupIdTv'", TextView.class);
    target.mGroupNoticeTv = Utils.findRequiredViewAsType(source, R.id.mGroupNoticeTv, "field 'mGroupNoticeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSendTv, "field 'mSendTv' and method 'onClick'");
    target.mSendTv = Utils.castView(view, R.id.mSendTv, "field 'mSendTv'", TextView.class);
    view2131558649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupNameTv = null;
    target.mGroupOwnerTv = null;
    target.mGroupIdTv = null;
    target.mGroupNoticeTv = null;
    target.mSendTv = null;

    view2131558649.setOnClickListener(null);
    view2131558649 = null;

    this.target = null;
  }
}
