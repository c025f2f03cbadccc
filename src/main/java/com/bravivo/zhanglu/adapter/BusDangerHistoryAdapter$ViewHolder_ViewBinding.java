/*
 * Binds the five views of a BusDangerHistoryAdapter.ViewHolder by id when constructed and clears
 * them again in unbind. The constructor must run against the row's inflated view. unbind may be
 * called only once, after which target is null.
 */
package com.bravivo.zhanglu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class BusDangerHistoryAdapter$ViewHolder_ViewBinding<T extends BusDangerHistoryAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public BusDangerHistoryAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class. The quoted field name appears in that error.
    target.ivHisrc = Utils.findRequiredViewAsType(source, R.id.iv_hisrc, "field 'ivHisrc'", ImageView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_leaveTime, "field 'tvLeaveTime'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields releases the row's views from the holder.
    target.ivHisrc = null;
    target.tvCarNumber = null;
    target.tvStartTime = null;
    target.tvLeaveTime = null;
    target.tvCarType = null;
    this.target = null;
  }
}
