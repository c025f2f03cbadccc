/*
 * Binds BusDangerActivity's view fields to views in its layout and sends clicks on three buttons
 * to the activity's onClick, on top of the map bindings done by BaseMapActivity_ViewBinding. The
 * constructor finds each required view by id and assigns it to a field of the target. unbind
 * undoes this by nulling those fields and removing the click listeners. The three clickable views
 * are also kept in this object's own fields, so unbind can reach them even though the activity has
 * no field for the two zoom buttons.
 */
package com.bravivo.zhanglu.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity_ViewBinding;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class BusDangerActivity_ViewBinding<T extends BusDangerActivity> extends BaseMapActivity_ViewBinding<T> {
    /**
     * These views are held here only so that unbind can detach their listeners.
     */
    private View btnRefreshView;
    private View btnZoomBigView;
    private View btnZoomSmallView;

    @UiThread
    public BusDangerActivity_ViewBinding(final T target, View source) {
        // The base binding runs first, so the map-related fields it sets are in place before this
        // subclass binds its own views.
        super(target, source);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvBus = Utils.findRequiredViewAsType(source, R.id.tv_bus, "field 'tvBus'", TextView.class);
        target.tvDanger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tvDanger'", TextView.class);
        target.imgCarLogo = Utils.findRequiredViewAsType(source, R.id.img_car_logo, "field 'imgCarLogo'", ImageView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvCarSpeed = Utils.findRequiredViewAsType(source, R.id.tv_car_phone, "field 'tvCarSpeed'", TextView.class);
        target.rlBottomContent = Utils.findRequiredViewAsType(source, R.id.rl_bottom_content, "field 'rlBottomContent'", RelativeLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.rlTwoOne = Utils.findRequiredViewAsType(source, R.id.rl_two_one, "field 'rlTwoOne'", RelativeLayout.class);
        target.tvTwoOne = Utils.findRequiredViewAsType(source, R.id.tv_two_one, "field 'tvTwoOne'", TextView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
        target.tvCarDirection = Utils.findRequiredViewAsType(source, R.id.tv_car_direction, "field 'tvCarDirection'", TextView.class);
        // The refresh button is looked up once, then stored as a typed field and given a listener.
        // Like every required lookup here, it fails if the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
        target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", ImageButton.class);
        btnRefreshView = view;
        // The debouncing listener ignores extra clicks that arrive before the first one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The zoom buttons are bound only for clicks, and they go to the same onClick as the
        // refresh button.
        view = Utils.findRequiredView(source, R.id.btn_zoom_big, "method 'onClick'");
        btnZoomBigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_zoom_small, "method 'onClick'");
        btnZoomSmallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind() runs, so its fields can still be
        // cleared after the base class has finished.
        T target = this.target;

        super.unbind();

        target.toolbar = null;
        target.tvBus = null;
        target.tvDanger = null;
        target.imgCarLogo = null;
        target.tvCarType = null;
        target.tvCarSpeed = null;
        target.rlBottomContent = null;
        target.emptyLayout = null;
        target.rlTwoOne = null;
        target.tvTwoOne = null;
        target.tvCarNumber = null;
        target.tvCarDirection = null;
        target.btnRefresh = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners that capture the target.
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
        btnZoomBigView.setOnClickListener(null);
        btnZoomBigView = null;
        btnZoomSmallView.setOnClickListener(null);
        btnZoomSmallView = null;
    }
}
