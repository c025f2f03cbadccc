/*
 * Butter Knife binding for ChattingActivity. The constructor finds each required view in the
 * source by id, casts it into the activity's field, and wires the send and detail views to
 * doSendMessage and doOpenDetail. unbind reverses this by nulling the fields, removing both click
 * listeners and dropping the target. It can therefore run once, and a second call throws
 * IllegalStateException.
 */
package com.bravivo.zhanglu.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ecsdk.chat.base.EmojiconEditText;

public class ChattingActivity_ViewBinding<T extends ChattingActivity> implements Unbinder {

    protected T target;

    /**
     * The two clickable views are kept here so that unbind can remove their listeners after the
     * target's fields are nulled.
     */
    private View sendView;
    private View detailView;

    @UiThread
    public ChattingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EmojiconEditText.class);
        // findRequiredView throws if the layout lacks this id. The string names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'doSendMessage'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        sendView = view;
        // DebouncingOnClickListener drops repeated clicks that come in quick succession before
        // passing one on to doSendMessage.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSendMessage();
            }
        });
        target.btnFace = Utils.findRequiredViewAsType(source, R.id.btn_smile, "field 'btnFace'", ImageButton.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
        target.recyclerChat = Utils.findRequiredViewAsType(source, R.id.recycler_chat, "field 'recyclerChat'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mChattingDetailImg, "field 'mChattingDetailImg' and method 'doOpenDetail'");
        target.mChattingDetailImg = Utils.castView(view, R.id.mChattingDetailImg, "field 'mChattingDetailImg'", ImageView.class);
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOpenDetail();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so this guard makes a second call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRootView = null;
        target.toolbar = null;
        target.etMessage = null;
        target.tvSend = null;
        target.btnFace = null;
        target.btnAdd = null;
        target.recyclerChat = null;
        target.mChattingDetailImg = null;

        sendView.setOnClickListener(null);
        sendView = null;
        detailView.setOnClickListener(null);
        detailView = null;

        this.target = null;
    }
}
