/*
 * Fills AddNewFriendActivity's four view fields from a root view and sends search-row clicks to
 * target.onClick through a debouncing listener. The lookups are the required kind, so the layout
 * holding these ids must already be in place. unbind nulls the fields, removes the click listener
 * and drops the target; a second call throws IllegalStateException.
 */
package com.bravivo.zhanglu.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class AddNewFriendActivity_ViewBinding<T extends AddNewFriendActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's field is nulled.
   */
  private View mSearchContainerView;

  @UiThread
  public AddNewFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'mEtSearch'", EditText.class);
    // The description names both the field and the method, for the error raised if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.mSearchContainer, "field 'mSearchContainer' and method 'onClick'");
    target.mSearchContainer = Utils.castView(view, R.id.mSearchContainer, "field 'mSearchContainer'", RelativeLayout.class);
    mSearchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'tvSearchContent'", TextView.class);
    target.mTvNoFriend = Utils.findRequiredViewAsType(source, R.id.mTvNoFriend, "field 'mTvNoFriend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearch = null;
    target.mSearchContainer = null;
    target.tvSearchContent = null;
    target.mTvNoFriend = null;

    mSearchContainerView.setOnClickListener(null);
    mSearchContainerView = null;

    this.target = null;
  }
}
