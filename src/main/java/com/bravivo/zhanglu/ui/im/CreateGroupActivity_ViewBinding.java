/*
 * Wires CreateGroupActivity's annotated fields and click methods to the inflated views. The
 * constructor finds each view by id and assigns it to the activity field. For the three clickable
 * views it also keeps a reference and attaches a listener that calls the matching method. unbind
 * reverses every one of these steps.
 */
package com.bravivo.zhanglu.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class CreateGroupActivity_ViewBinding<T extends CreateGroupActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the clickable views so unbind can detach their listeners after the activity fields
   * have been cleared.
   */
  private View view2131558637;

  private View view2131558638;

  private View view2131558639;

  @UiThread
  public CreateGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. A layout change therefore fails here when binding, not later inside a click handler.
    target.mGroupNameEt = Utils.findRequiredViewAsType(source, R.id.mGroupNameEt, "field 'mGroupNameEt'", EditText.class);
    target.mGroupNoticeEt = Utils.findRequiredViewAsType(source, R.id.mGroupNoticeEt, "field 'mGroupNoticeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mGroupTypeTv, "field 'mGroupTypeTv' and method 'doChooseGroupType'");
    target.mGroupTypeTv = Utils.castView(view, R.id.mGroupTypeTv, "field 'mGroupTypeTv'", TextView.class);
    view2131558637 = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap on a picker
    // or on the confirm button runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChooseGroupType();
      }
    });
    view = Utils.findRequiredView(source, R.id.mGroupPermissionTv, "field 'mGroupPermissionTv' and method 'doChooseGroupPermission'");
    target.mGroupPermissionTv = Utils.castView(view, R.id.mGroupPermissionTv, "field 'mGroupPermissionTv'", TextView.class);
    view2131558638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChooseGroupPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.mConfirmTv, "field 'mConfirmTv' and method 'doCreateGroup'");
    target.mConfirmTv = Utils.castView(view, R.id.mConfirmTv, "field 'mConfirmTv'", TextView.class);
    view2131558639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCreateGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupNameEt = null;
    target.mGroupNoticeEt = null;
    target.mGroupTypeTv = null;
    target.mGroupPermissionTv = null;
    target.mConfirmTv = null;

    // Clearing the listeners drops their captured references to target, so the views no longer
    // keep the activity reachable.
    view2131558637.setOnClickListener(null);
    view2131558637 = null;
    view2131558638.setOnClickListener(null);
    view2131558638 = null;
    view2131558639.setOnClickListener(null);
    view2131558639 = null;

    this.target = null;
  }
}
