package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class OfflineMapActivity_ViewBinding<T extends OfflineMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OfflineMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listCity = Utils.findRequiredViewAsType(source, R.id.list_city, "field 'listCity'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listCity = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
