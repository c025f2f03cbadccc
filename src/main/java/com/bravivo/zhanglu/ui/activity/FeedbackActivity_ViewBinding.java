/*
 * Binds FeedbackActivity's toolbar, text fields and submit button by id and routes button clicks
 * to the activity's onClick; unbind clears the fields and detaches the click listener. Each lookup
 * throws if its id is missing, and unbinding twice throws.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit button so unbind can remove the listener set on it.
   */
  private View view2131558736;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    // Found once as a plain View, then cast to Button, so one instance serves as both the bound
    // field and the click source; the description names both field and method for the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131558736 = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession after one is handled,
    // so rapid taps don't run onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etDesc = null;
    target.etContact = null;
    target.btnSubmit = null;

    // Removing the listener breaks the link from the button back to target before the reference is
    // dropped.
    view2131558736.setOnClickListener(null);
    view2131558736 = null;

    this.target = null;
  }
}
