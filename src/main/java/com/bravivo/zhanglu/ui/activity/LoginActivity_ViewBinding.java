/*
 * Binds LoginActivity's view fields to their layout ids and wires up the clicks. btn_login calls
 * toLogin, while tv_gain_verify, rl_more and btn_forget call doClickBtn. Each clickable view is
 * kept in a field so that unbind can detach its listener. unbind also nulls the activity's fields
 * and works only once.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view2131558683;

  private View view2131558680;

  private View view2131558684;

  private View view2131558685;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the description string names the
    // field in that error.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // Looked up once as a plain View because the same view serves as a field and as a listener
    // host; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'toLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131558683 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin(p0);
      }
    });
    target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cb_pawss, "field 'cbRemember'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_gain_verify, "field 'tvGainVerify' and method 'doClickBtn'");
    target.tvGainVerify = Utils.castView(view, R.id.tv_gain_verify, "field 'tvGainVerify'", TextView.class);
    view2131558680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'doClickBtn'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    view2131558685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickBtn(p0);
      }
    });
    // btn_forget has no field in the activity, so it is only looked up for its listener.
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'doClickBtn'");
    view2131558684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccount = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.cbRemember = null;
    target.tvGainVerify = null;
    target.rlMore = null;

    // Listeners are detached because the anonymous listeners keep a reference to the activity.
    view2131558683.setOnClickListener(null);
    view2131558683 = null;
    view2131558680.setOnClickListener(null);
    view2131558680 = null;
    view2131558685.setOnClickListener(null);
    view2131558685 = null;
    view2131558684.setOnClickListener(null);
    view2131558684 = null;

    this.target = null;
  }
}
