/*
 * ButterKnife binding for SplashActivity: the constructor finds the centre and bottom logo
 * ImageViews in source and assigns them to the activity's fields, throwing if either id is missing
 * or has the wrong type. unbind nulls both fields and then the target, so a second unbind call
 * throws IllegalStateException.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgLogoCenter = Utils.findRequiredViewAsType(source, R.id.mImgLogoCenter, "field 'mImgLogoCenter'", ImageView.class);
    target.mImgLogoBottom = Utils.findRequiredViewAsType(source, R.id.mImgLogoBottom, "field 'mImgLogoBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgLogoCenter = null;
    target.mImgLogoBottom = null;

    this.target = null;
  }
}
