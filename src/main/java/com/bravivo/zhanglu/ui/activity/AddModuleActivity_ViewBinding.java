/*
 * Binds AddModuleActivity's views to its fields and routes clicks on the confirm button to
 * doClickOk through a debouncing listener. The constructor looks up each required view and fails
 * if one is absent or of the wrong type. unbind nulls those fields, detaches the click listener
 * and drops the target, so it may run only once.
 */
package com.bravivo.zhanglu.ui.activity;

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
import com.bravivo.zhanglu.widget.EmptyLayout;

public class AddModuleActivity_ViewBinding<T extends AddModuleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131558742;

  @UiThread
  public AddModuleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerModule = Utils.findRequiredViewAsType(source, R.id.recycler_module, "field 'recyclerModule'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'doClickOk'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131558742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerModule = null;
    target.emptyLayout = null;
    target.tvOk = null;

    view2131558742.setOnClickListener(null);
    view2131558742 = null;

    this.target = null;
  }
}
