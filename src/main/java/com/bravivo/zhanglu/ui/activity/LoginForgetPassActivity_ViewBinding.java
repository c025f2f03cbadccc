/*
 * Binds LoginForgetPassActivity's view fields to their ids and routes taps on tv_gain_verify and
 * tv_ok to the activity's onClick. Those two views are kept in fields so unbind can remove their
 * listeners after nulling the activity's fields. Each required lookup throws if its view is
 * missing or has the wrong type.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class LoginForgetPassActivity_ViewBinding<T extends LoginForgetPassActivity> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  protected T target;

  private View view2131558680;

  private View view2131558742;

  @UiThread
  public LoginForgetPassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field etNewPass is filled from the et_old_pass id.
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'etNewPass'", EditText.class);
    target.etSurePass = Utils.findRequiredViewAsType(source, R.id.et_sure_pass, "field 'etSurePass'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // This view is both the tvGainVerify field and a click source, so it is looked up once and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.tv_gain_verify, "field 'tvGainVerify' and method 'onClick'");
    target.tvGainVerify = Utils.castView(view, R.id.tv_gain_verify, "field 'tvGainVerify'", TextView.class);
    view2131558680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131558742 = view;
    // Debounced like the other listener, so a quick double tap on tv_ok sends one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNewPass = null;
    target.etSurePass = null;
    target.etPhone = null;
    target.tvGainVerify = null;
    target.etVerify = null;
    target.tvOk = null;

    // Listeners are cleared because the anonymous listeners hold the activity.
    view2131558680.setOnClickListener(null);
    view2131558680 = null;
    view2131558742.setOnClickListener(null);
    view2131558742 = null;

    this.target = null;
  }
}
