/*
 * Binds the views of SearchKeywordActivity to its fields, routes its clicks, and later undoes
 * both. The constructor looks up each id in the inflated source view, casts it to the field's type
 * and stores it on the target. The three clickable views also get a DebouncingOnClickListener that
 * calls toCalendar or onClick, and they are kept so unbind can detach those listeners. unbind
 * nulls every field, removes the listeners and drops the target, so a second call throws.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;

public class SearchKeywordActivity_ViewBinding<T extends SearchKeywordActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View viewBtnTime;
    private View viewIvClear;
    private View viewIvSearch;

    @UiThread
    public SearchKeywordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The findRequiredView calls throw if the id is not in the layout, and the description
        // passed here names the field in the error.
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_time, "field 'btnTime' and method 'toCalendar'");
        target.btnTime = Utils.castView(view, R.id.btn_time, "field 'btnTime'", ImageButton.class);
        viewBtnTime = view;
        // The debouncing listener ignores rapid repeat clicks, so a fast double tap opens the date
        // picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCalendar();
            }
        });
        target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerView.class);
        target.rlToTime = Utils.findRequiredViewAsType(source, R.id.rl_to_time, "field 'rlToTime'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        viewIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both icons call the same onClick, which tells them apart by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The layout view with id view is bound to the divider field.
        target.divider = Utils.findRequiredView(source, R.id.view, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etKeyword = null;
        target.btnTime = null;
        target.recyclerSearch = null;
        target.rlToTime = null;
        target.ivClear = null;
        target.ivSearch = null;
        target.divider = null;

        viewBtnTime.setOnClickListener(null);
        viewBtnTime = null;
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;

        this.target = null;
    }
}
