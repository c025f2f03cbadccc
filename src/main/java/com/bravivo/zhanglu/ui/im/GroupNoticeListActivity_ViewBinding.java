/*
 * Connects GroupNoticeListActivity's three fields to views in the source view and sends clicks on
 * tv_ok to doClearGroupNotice. unbind clears the fields, detaches the click listener and drops the
 * target, and may run only once.
 */
package com.bravivo.zhanglu.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class GroupNoticeListActivity_ViewBinding<T extends GroupNoticeListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener it sets.
   */
  private View clearNoticeView;

  @UiThread
  public GroupNoticeListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One lookup fills mTvOk and also receives the click listener; a missing id throws an error
    // that names both.
    View tvOkView = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'doClearGroupNotice'");
    target.mTvOk = Utils.castView(tvOkView, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    clearNoticeView = tvOkView;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps triggers a single
    // clear.
    tvOkView.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {
        target.doClearGroupNotice();
      }
    });

    // Both lookups are required, so the layout must contain mCreateGroupTv and recycler_common
    // with these view types.
    target.mCreateGroupTv = Utils.findRequiredViewAsType(source, R.id.mCreateGroupTv, "field 'mCreateGroupTv'", TextView.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'mRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOk = null;
    target.mCreateGroupTv = null;
    target.mRcv = null;

    // Detaching the listener stops the view from calling the activity after unbind.
    clearNoticeView.setOnClickListener(null);
    clearNoticeView = null;

    this.target = null;
  }
}
