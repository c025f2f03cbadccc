/*
 * Looks up the activity's tab strip, pager, floating menu and both floating buttons in the given
 * root view, and writes them into the activity's fields. On unbind it clears those fields, and a
 * second unbind is rejected.
 */
package com.bravivo.zhanglu.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.bravivo.zhanglu.R;

public class EventManageActivity_ViewBinding<T extends EventManageActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null marks the bindings as already
   * released.
   */
  protected T target;

  @UiThread
  public EventManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in source with the given type; the description string
    // names the field when the required view is missing or has the wrong type.
    target.tabEvent = Utils.findRequiredViewAsType(source, R.id.tab_event, "field 'tabEvent'", SlidingTabLayout.class);
    target.pagerEvent = Utils.findRequiredViewAsType(source, R.id.pager_event, "field 'pagerEvent'", ViewPager.class);
    target.famEvent = Utils.findRequiredViewAsType(source, R.id.fam_event, "field 'famEvent'", FloatingActionMenu.class);
    target.fabOther = Utils.findRequiredViewAsType(source, R.id.fab_other, "field 'fabOther'", FloatingActionButton.class);
    target.fabConstruction = Utils.findRequiredViewAsType(source, R.id.fab_construction, "field 'fabConstruction'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing fields on an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabEvent = null;
    target.pagerEvent = null;
    target.famEvent = null;
    target.fabOther = null;
    target.fabConstruction = null;

    this.target = null;
  }
}
