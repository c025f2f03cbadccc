/*
 * Supplies TextView rows for a wheel picker, covering the consecutive integers from minValue to
 * maxValue with a unit appended. Rows are recycled through convertView and restyled on every call.
 * Registered observers are told to redraw when the text size changes.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivo.zhanglu.interfaces.WheelViewAdapter;
import com.bravivo.zhanglu.utils.DensityUtil;

/**
 * 滚轮数字适配器：显示minValue到maxValue的整数，每项后面加上单位，如“2024年”
 */
public class NumericWheelAdapter implements WheelViewAdapter {
    private Context mContext;
    private int minValue;
    private int maxValue;
    private String label;
    /**
     * Applied in sp units, so the text scales with the user's font setting.
     */
    private int textSize = 16;//sp
    /**
     * Holds the wheel's observers. notifyChanged tells them to redraw.
     */
    private DataSetObservable mObservable = new DataSetObservable();

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String label) {
        mContext = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.label = label;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Reused views pick up the new size because getTextView reapplies the size on every call.
        mObservable.notifyChanged();
    }

    @Override
    public int getItemsCount() {
        // Inclusive range: minValue 2000 and maxValue 2024 give 25 items. If maxValue < minValue,
        // the count is 0 or negative, and getItem returns null for every index.
        return maxValue - minValue + 1;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            // Out-of-range indexes yield null rather than throwing.
            return null;
        }
        TextView textView = getTextView(convertView);
        // Index 24 with minValue 2000 shows 2024 followed by label. A null label would be appended
        // as the text "null".
        textView.setText((minValue + index) + label);
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = getTextView(convertView);
        // Blank rows pad the wheel beyond the ends of the range.
        textView.setText("");
        return textView;
    }

    /**
     * 复用传入的TextView，没有时新建
     */
    private TextView getTextView(View convertView) {
        // Any non-TextView convertView is ignored, and a new TextView is created instead.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // 8 dp above and below each row. Row height depends on this and textSize, so changing
        // either changes the wheel's row spacing.
        int padding = DensityUtil.dp2px(mContext, 8);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
