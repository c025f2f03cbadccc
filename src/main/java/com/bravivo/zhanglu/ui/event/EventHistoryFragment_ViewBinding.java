/*
 * Binds the empty-state view of the history fragment on top of the base refresh bindings, and
 * releases it again on unbind.
 */
package com.bravivo.zhanglu.ui.event;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseRefreshFragment_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class EventHistoryFragment_ViewBinding<T extends EventHistoryFragment> extends BaseRefreshFragment_ViewBinding<T> {
  @UiThread
  public EventHistoryFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The target is kept in a local before the base unbind, so emptyLayout can still be cleared
    // even if the base unbind drops its stored reference.
    super.unbind();

    target.emptyLayout = null;
  }
}
