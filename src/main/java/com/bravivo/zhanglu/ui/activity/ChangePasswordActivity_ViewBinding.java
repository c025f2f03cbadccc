/*
 * Binds the change-password activity's views with Butter Knife. The constructor stores the
 * toolbar, the three password fields and the OK text view on the target. It also routes taps on
 * that OK view to target.onClick(). unbind() nulls every bound field and detaches the click
 * listener through the view reference it kept.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener; the target's tvOk field is cleared
   * separately.
   */
  private View tvOkView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOldPassword = Utils.findRequiredViewAsType(source, R.id.tv_old_password, "field 'tvOldPassword'", EditText.class);
    target.tvNewPassword = Utils.findRequiredViewAsType(source, R.id.tv_new_password, "field 'tvNewPassword'", EditText.class);
    target.tvOkPassword = Utils.findRequiredViewAsType(source, R.id.tv_ok_password, "field 'tvOkPassword'", EditText.class);
    // One lookup feeds both the tvOk field and the click handler, which is why the failure message
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener ignores further taps until the current click has been handled, so
    // one quick double tap reaches onClick() only once.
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

    target.toolbar = null;
    target.tvOldPassword = null;
    target.tvNewPassword = null;
    target.tvOkPassword = null;
    target.tvOk = null;

    // The listener is detached before the reference is dropped, so the view can no longer call
    // into a target whose fields are now null.
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
