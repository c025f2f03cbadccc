/*
 * Butter Knife view binding for EventConstructionFragment: the constructor runs the parent
 * binding, then looks up the three views in source by id and assigns them to the fragment's
 * fields. unbind runs the parent unbind and then clears those fields, so the fragment holds no
 * view references afterwards.
 */
package com.bravivo.zhanglu.ui.event;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class EventConstructionFragment_ViewBinding<T extends EventConstructionFragment> extends BaseRefreshFragment_ViewBinding<T> {
  @UiThread
  public EventConstructionFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type.
    target.flContext = Utils.findRequiredViewAsType(source, R.id.fl_context, "field 'flContext'", FrameLayout.class);
    target.tvNoPermission = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'tvNoPermission'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind so its three fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.flContext = null;
    target.tvNoPermission = null;
    target.emptyLayout = null;
  }
}
