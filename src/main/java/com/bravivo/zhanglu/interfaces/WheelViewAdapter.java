/*
 * Supplies a wheel's items as views that may reuse convertView, gives a filler view for empty
 * slots, and lets observers register for data changes.
 */
package com.bravivo.zhanglu.interfaces;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();
    
    View getItem(int index, View convertView, ViewGroup parent);


    View getEmptyItem(View convertView, ViewGroup parent);


    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
