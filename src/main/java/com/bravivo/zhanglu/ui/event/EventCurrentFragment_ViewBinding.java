/*
 * Binds the empty-state view of a current-events fragment on top of the base refresh bindings, and
 * clears it again on unbind.
 */
package com.bravivo.zhanglu.ui.event;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class EventCurrentFragment_ViewBinding<T extends EventCurrentFragment> extends BaseRefreshFragment_ViewBinding<T> {
  @UiThread
  public EventCurrentFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The target is read into a local before the base unbind, so the field can still be cleared
    // even if the base unbind clears its stored reference.
    super.unbind();

    target.emptyLayout = null;
  }
}
