package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;

public class MapChoosePointActivity_ViewBinding<T extends MapChoosePointActivity> extends BaseMapActivity_ViewBinding<T> {
  private View tvOkView;

  @UiThread
  public MapChoosePointActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClickOk'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvOk = null;
    target.tvAddress = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
