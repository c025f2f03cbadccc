/*
 * Butter Knife binding for ContactHomePageActivity. It fills the avatar, name, phone and button
 * fields from the source view and sends button taps through a debouncing listener to onClick.
 * unbind nulls those fields, detaches the listener and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.bravivo.zhanglu.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class ContactHomePageActivity_ViewBinding<T extends ContactHomePageActivity> implements Unbinder {

    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the button view.
     */
    private View addFriendView;

    @UiThread
    public ContactHomePageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.mAvatarImg, "field 'mAvatarImg'", ImageView.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.mUserNameTv, "field 'mUserNameTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.mPhoneTv, "field 'mPhoneTv'", TextView.class);
        // Throws if the layout has no mAddFriendTv view. The description string is used in that
        // error message.
        View view = Utils.findRequiredView(source, R.id.mAddFriendTv, "field 'mAddFriendTv' and method 'onClick'");
        target.mAddFriendTv = Utils.castView(view, R.id.mAddFriendTv, "field 'mAddFriendTv'", TextView.class);
        addFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAvatarImg = null;
        target.mUserNameTv = null;
        target.mPhoneTv = null;
        target.mAddFriendTv = null;

        addFriendView.setOnClickListener(null);
        addFriendView = null;

        this.target = null;
    }
}
