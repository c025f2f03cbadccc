/*
 * Shows vehicle search results, one row per IntVclBaseInfo, displaying only its plate number.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.IntVclBaseInfo;

import java.util.List;

public class CarSearchListAdapter extends BaseQuickAdapter<IntVclBaseInfo,BaseViewHolder> {


    public CarSearchListAdapter(List<IntVclBaseInfo> data) {
        // Each row is inflated from R.layout.iten_search_car, and the adapter's items are the list
        // passed in.
        super (R.layout.iten_search_car,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntVclBaseInfo intVclBaseInfo) {
        baseViewHolder.setText (R.id.tv_car_no,intVclBaseInfo.getVehicleNo ());
    }
}
