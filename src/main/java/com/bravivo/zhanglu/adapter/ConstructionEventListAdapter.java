/*
 * Shows submitted event records with the reporter, department, description and pile position. It
 * then derives a status from the current time compared with the event's occur and end times.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.utils.DateFormatUtil;

import java.util.List;

public class ConstructionEventListAdapter extends BaseQuickAdapter<EventInfoModel, BaseViewHolder>{


    public ConstructionEventListAdapter(List<EventInfoModel> data) {
        super (R.layout.item_submit_event,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EventInfoModel eventInfoModel) {

        holder.setText (R.id.tv_name,eventInfoModel.getRecordUserName ())
                .setText (R.id.tv_department,eventInfoModel.getRecordUserOrgName ())
                .setText (R.id.tv_event_desc,eventInfoModel.getDealDetail ())
                .setText (R.id.tv_event_pile,"桩号："+eventInfoModel.getBeginPile ()+"+"+eventInfoModel.getBeginPileDistance ());

        // Cleared first, since rows are recycled: unless both times are present, or once the end
        // has passed, the status and time fields stay empty.
        holder.setText (R.id.tv_event_type,"").setText (R.id.tv_event_time,"");
        if(eventInfoModel.getOccurTime ()==null||eventInfoModel.getEndTime ()==null){
            return;
        }
        long begin=eventInfoModel.getOccurTime ().getTime ();
        long end=eventInfoModel.getEndTime ().getTime ();
        long now=System.currentTimeMillis ();
        // Before the occur time, the row shows not started (未开始) with the planned start. Between
        // the occur and end times it shows in progress (进行中), with the record time as the last
        // update. A now equal to begin counts as in progress, and a now equal to end falls through
        // as ended.
        if(now<begin){
            holder.setText (R.id.tv_event_type,"未开始");
            holder.setText (R.id.tv_event_time,"计划开始："+ DateFormatUtil.formatDateSecond (eventInfoModel.getOccurTime ()));
        }else if(now>=begin&&now<end){
            holder.setText (R.id.tv_event_type,"进行中");
            holder.setText (R.id.tv_event_time,"更新时间："+ DateFormatUtil.formatDateSecond (eventInfoModel.getRecordTime ()));
        }
    }
}
