/*
 * Horizontal warning strip built in code around an inflated layout that holds a text view and a
 * progress bar; it starts hidden, callers show it through reconnect, change its text, and hide it
 * again.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.utils.DensityUtil;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 会话列表顶部的网络提示条：IM连接断开时显示提示文字，正在重连时显示进度，连接成功后隐藏
 */
public class NetWarnBannerView extends LinearLayout {

    private TextView mTvNetWarn;
    private MaterialProgressBar mPbReconnect;

    public NetWarnBannerView(Context context) {
        this(context, null);
    }

    public NetWarnBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#FFF3E0"));
        int padding = DensityUtil.dp2px(context, 12);
        // Padding is 12dp on every side, converted to pixels at the device density.
        setPadding(padding, padding, padding, padding);
        // inflate adds the layout's views as children of this view, so the findViewById calls
        // below must come after it.
        inflate(context, R.layout.widget_net_warn, this);
        mTvNetWarn = findViewById(R.id.tv_net_warn);
        mPbReconnect = findViewById(R.id.pb_reconnect);
        // 默认隐藏，连接异常时才显示
        setVisibility(GONE);
    }

    public void setNetWarnText(String text) {
        mTvNetWarn.setText(text);
    }

    /**
     * 显示提示条，reconnecting为true时表示正在重连，显示进度
     */
    public void reconnect(boolean reconnecting) {
        setVisibility(VISIBLE);
        // Every call makes the strip visible; the progress bar shows only while reconnecting, so
        // passing false leaves just the text.
        mPbReconnect.setVisibility(reconnecting ? VISIBLE : GONE);
    }

    public void hideWarnBannerView() {
        setVisibility(GONE);
    }
}
