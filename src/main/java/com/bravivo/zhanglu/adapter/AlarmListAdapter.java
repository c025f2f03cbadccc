/*
 * Fills one alarm row per AMAlarmInfo with the plate number, alarm time, alarm name, speed and
 * driving direction, each copied straight from the model with a fixed Chinese label or a km/h
 * suffix where the layout needs one.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.AMAlarmInfo;

import java.util.List;

public class AlarmListAdapter extends BaseQuickAdapter<AMAlarmInfo,BaseViewHolder> {

    public AlarmListAdapter(List<AMAlarmInfo> data) {
        super (R.layout.item_alarm_list,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AMAlarmInfo amAlarmInfo) {
        // The calls chain because each setText returns the holder.
        holder.setText (R.id.tv_car_no,"车牌号码："+amAlarmInfo.getVehicleNo ())
                .setText (R.id.tv_alarm_time,"告警时间："+amAlarmInfo.getAlarmTime ())
                .setText (R.id.tv_alarm_name,amAlarmInfo.getAlarmName ())
                .setText (R.id.tv_speed,amAlarmInfo.getSpeed ()+"km/h")
                .setText (R.id.tv_direction,"行车方向："+amAlarmInfo.getRoadDerection ());
    }
}
