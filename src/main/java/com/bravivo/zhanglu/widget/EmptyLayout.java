/*
 * Status overlay for the loading, network-error and empty-data states, inflated from one layout
 * that holds a progress bar and an image-and-text message. setEmptyType makes the view visible and
 * shows either the progress bar or the message, using default text when no message is given.
 * EMPTY_HIDE and dismiss hide the view. Taps on the layout or its image reach the
 * OnEmptyClickListener only while clickEnable is true. The error and clickable-empty types set
 * clickEnable to true, and the plain empty type sets it to false.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivo.zhanglu.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Only these five values have a branch in setEmptyType. Any other value still makes the view
     * visible but changes nothing else.
     */
    public static final int EMPTY_NETWORK_LOADING = 1;  //加载状态
    public static final int EMPTY_NETWORK_ERROR = 2;    //网络连接错误
    public static final int EMPTY_NO_DATA = 3;      //没数据
    public static final int EMPTY_NO_DATA_CLICK = 4;
    public static final int EMPTY_HIDE = 5;

    private Context mContext;
    private LinearLayout mMsgContainer;
    private MaterialProgressBar mProgress;
    private ImageView mEmptyImg;
    private TextView mEmptyText;
    private int mEmptyType;
    /**
     * Starts true. The loading and hide types leave it as the previous type set it, so loading
     * after EMPTY_NO_DATA still ignores taps.
     */
    private boolean clickEnable = true;
    private OnEmptyClickListener mClickListener;

    public EmptyLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    //初始化状态显示布局
    private void initView() {
        // Inflating with this view as root attaches widget_empty's children directly, so
        // findViewById on the returned view finds them.
        View view = View.inflate(getContext(), R.layout.widget_empty, this);
        mMsgContainer = view.findViewById(R.id.ll_msg_container);
        mProgress = view.findViewById(R.id.progress);
        mEmptyImg = view.findViewById(R.id.img_empty);
        mEmptyText = view.findViewById(R.id.tv_msg);
        // Both the whole layout and the image forward taps to onClick, so every tap passes the
        // same clickEnable check.
        setOnClickListener(this);
        mEmptyImg.setOnClickListener(this);
    }

    /* 分别为进度、网络错误、没有数据、隐藏
     *
     * @param type
     */
    public void setEmptyType(int type) {
        // An empty message makes every branch use its built-in text.
        setEmptyType(type, "");
    }

    /**
     * 设置显示类型
     *
     * @param type
     * @param emptyMsg
     */
    public void setEmptyType(int type, String emptyMsg) {
        setVisibility(VISIBLE);
        switch (type) {
            case EMPTY_NETWORK_LOADING:
                mEmptyType = EMPTY_NETWORK_LOADING;
                mProgress.setVisibility(VISIBLE);
                mMsgContainer.setVisibility(GONE);
                break;
            case EMPTY_NETWORK_ERROR:
                clickEnable = true;
                mEmptyType = EMPTY_NETWORK_ERROR;
                mProgress.setVisibility(GONE);
                mMsgContainer.setVisibility(VISIBLE);
                // Tells a failure that happened with a connection apart from having no connection
                // at all, and picks a different image and default text for each.
                if (isConnected()) {
                    mEmptyImg.setBackgroundResource(R.drawable.pagefailed_bg);
                    if (TextUtils.isEmpty(emptyMsg)) {
                        mEmptyText.setText("网络错误，请点击重新尝试！");
                    } else {
                        mEmptyText.setText(emptyMsg);
                    }
                } else {
                    mEmptyImg.setBackgroundResource(R.drawable.page_icon_network);
                    if (TextUtils.isEmpty(emptyMsg))
                        mEmptyText.setText("网络没有连接哦");
                    else
                        mEmptyText.setText(emptyMsg);
                }
                break;
            case EMPTY_NO_DATA:
                clickEnable = false;
                mEmptyType = EMPTY_NO_DATA;
                mProgress.setVisibility(GONE);
                mMsgContainer.setVisibility(VISIBLE);
                mEmptyImg.setBackgroundResource(R.drawable.page_icon_empty);
                if (TextUtils.isEmpty(emptyMsg))
                    mEmptyText.setText("没有数据哦");
                else
                    mEmptyText.setText(emptyMsg);
                break;
            case EMPTY_NO_DATA_CLICK:
                clickEnable = true;
                mEmptyType = EMPTY_NO_DATA_CLICK;
                mProgress.setVisibility(GONE);
                mMsgContainer.setVisibility(VISIBLE);
                mEmptyImg.setBackgroundResource(R.drawable.page_icon_empty);
                if (TextUtils.isEmpty(emptyMsg))
                    mEmptyText.setText("没有数据哦，点击刷新试试！");
                else
                    mEmptyText.setText(emptyMsg);
                break;
            case EMPTY_HIDE:
                mEmptyType = EMPTY_HIDE;
                // Only the outer view is hidden; the children keep the visibility the last type
                // gave them.
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (clickEnable && mClickListener != null) {
            mClickListener.onEmptyClick();
        }
    }

    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        mClickListener = listener;
    }

    /*消除状态显示布局*/
    public void dismiss() {
        // Same effect as setEmptyType(EMPTY_HIDE).
        mEmptyType = EMPTY_HIDE;
        setVisibility(GONE);
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    /**
     * 判断网络是否连接
     * return true 表示网络可用
     */
    public boolean isConnected() {
        // Returns true only when an active network exists, reports isConnected, and is in the
        // CONNECTED state. A null service or no active network gives false.
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    // 当前所连接的网络可用
                    return true;
                }
            }
        }
        return false;
    }

}
