/*
 * Lists devices, showing a pile position and a direction name on each row.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.DeviceBaseModel;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceBaseModel,BaseViewHolder> {

    public DeviceListAdapter(List<DeviceBaseModel> data) {
        super (R.layout.item_device_list,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceBaseModel deviceBaseModel) {
        // pile_distance takes two format arguments in order: the pile number, then the distance.
        holder.setText (R.id.tv_pile,mContext.getString (R.string.pile_distance,deviceBaseModel.getPileNo (),deviceBaseModel.getPileDistance ()));
        holder.setText (R.id.tv_direction,deviceBaseModel.getDirectionName ());
    }
}
