/*
 * Lists current road events. It picks the label and icon from the parent type and the direction
 * text from the road direction, then shows the record time and the handling details.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.utils.DateFormatUtil;

import java.util.List;

public class CurrentEventListAdapter extends BaseQuickAdapter<EventInfoModel, BaseViewHolder> {

    public CurrentEventListAdapter(List<EventInfoModel> data) {
        super (R.layout.item_current_event,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EventInfoModel eventInfoModel) {
        // Parent type 3 is shown as construction (施工事件). Every other value, including unknown
        // ones, is shown as accident (事故事件).
        if(eventInfoModel.getIncidentParentType ()!=3){
            holder.setText (R.id.tv_event_type,"事故事件");
            holder.setImageResource (R.id.img_logo,R.drawable.icon_accident);
        }else{
            holder.setText (R.id.tv_event_type,"施工事件");
            holder.setImageResource (R.id.img_logo,R.drawable.icon_construction);
        }
        // Direction 1 reads Guangzhou-bound (广州方向), and any other value reads Hunan-bound (湖南方向).
        // The pile follows as number+distance.
        if(eventInfoModel.getRoadDerection ()==1){
            holder.setText (R.id.tv_event_direction,"广州方向 "+eventInfoModel.getBeginPile ()+"+"+eventInfoModel.getBeginPileDistance ());
        }else{
            holder.setText (R.id.tv_event_direction,"湖南方向 "+eventInfoModel.getBeginPile ()+"+"+eventInfoModel.getBeginPileDistance ());
        }

        holder.setText (R.id.tv_event_time, DateFormatUtil.formatDateSecond (eventInfoModel.getRecordTime ()));
        holder.setText (R.id.tv_event_desc,eventInfoModel.getDealDetail ());
    }
}
