/*
 * Connects GroupHomepageActivity's annotated fields to the views in the source view and sends
 * clicks on the dissolve, quit and member-card views to doDeleteGroup, doQuitGroup and
 * doSetMemberCard. unbind reverses each step: it clears the fields, detaches the three listeners
 * and drops the target.
 */
package com.bravivo.zhanglu.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class GroupHomepageActivity_ViewBinding<T extends GroupHomepageActivity> implements Unbinder {
  /**
   * Becomes null after unbind, and unbind checks this to refuse a second call.
   */
  protected T target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View deleteGroupView;
  private View quitGroupView;
  private View setMemberView;

  @UiThread
  public GroupHomepageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or has a different view
    // type; the description string names the field in that error.
    target.mGroupFriendCount = Utils.findRequiredViewAsType(source, R.id.mGroupFriendCount, "field 'mGroupFriendCount'", TextView.class);
    target.mGroupFriendContainer = Utils.findRequiredViewAsType(source, R.id.mGroupFriendContainer, "field 'mGroupFriendContainer'", LinearLayout.class);
    target.mNoticeDeclareTitle = Utils.findRequiredViewAsType(source, R.id.mNoticeDeclareTitle, "field 'mNoticeDeclareTitle'", TextView.class);
    target.mDeclareTv = Utils.findRequiredViewAsType(source, R.id.mDeclareTv, "field 'mDeclareTv'", TextView.class);
    target.mDeclareContainer = Utils.findRequiredViewAsType(source, R.id.mDeclareContainer, "field 'mDeclareContainer'", RelativeLayout.class);

    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    View tvDeleteGroupView = Utils.findRequiredView(source, R.id.mTvDeleteGroup, "field 'mTvDeleteGroup' and method 'doDeleteGroup'");
    target.mTvDeleteGroup = Utils.castView(tvDeleteGroupView, R.id.mTvDeleteGroup, "field 'mTvDeleteGroup'", TextView.class);
    deleteGroupView = tvDeleteGroupView;
    // DebouncingOnClickListener drops repeat taps until it re-enables on the main thread, so a
    // quick double tap opens the confirm dialog once.
    tvDeleteGroupView.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {
        target.doDeleteGroup();
      }
    });

    View tvQuitGroupView = Utils.findRequiredView(source, R.id.mTvQuitGroup, "field 'mTvQuitGroup' and method 'doQuitGroup'");
    target.mTvQuitGroup = Utils.castView(tvQuitGroupView, R.id.mTvQuitGroup, "field 'mTvQuitGroup'", TextView.class);
    quitGroupView = tvQuitGroupView;
    tvQuitGroupView.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {
        target.doQuitGroup();
      }
    });

    View layoutSetMemberView = Utils.findRequiredView(source, R.id.mLayoutSetMember, "field 'mLayoutSetMember' and method 'doSetMemberCard'");
    target.mLayoutSetMember = Utils.castView(layoutSetMemberView, R.id.mLayoutSetMember, "field 'mLayoutSetMember'", RelativeLayout.class);
    setMemberView = layoutSetMemberView;
    layoutSetMemberView.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {
        target.doSetMemberCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupFriendCount = null;
    target.mGroupFriendContainer = null;
    target.mNoticeDeclareTitle = null;
    target.mDeclareTv = null;
    target.mDeclareContainer = null;
    target.mTvDeleteGroup = null;
    target.mTvQuitGroup = null;
    target.mLayoutSetMember = null;

    // Removing the listeners stops the views from still calling the activity's handlers.
    deleteGroupView.setOnClickListener(null);
    deleteGroupView = null;

    quitGroupView.setOnClickListener(null);
    quitGroupView = null;

    setMemberView.setOnClickListener(null);
    setMemberView = null;

    this.target = null;
  }
}
