/*
 * Fills each construction-event row of item_submit_event with the reporter, their organisation,
 * the detail text and a location line. It then sets a status label and a time line from the item's
 * numeric state. States 0 and 1 both show the planned start taken from the occur time. State 2
 * shows an update time taken from the record time.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.utils.DateFormatUtil;

import java.util.List;

public class EventConstructionListAdapter extends BaseQuickAdapter<EventInfoModel, BaseViewHolder> {

    public EventConstructionListAdapter(List<EventInfoModel> data) {
        super(R.layout.item_submit_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventInfoModel item) {
        helper
                .setText(R.id.tv_name, item.getRecordUserName())
                .setText(R.id.tv_department, item.getRecordUserOrgName())
                .setText(R.id.tv_event_desc, item.getDealDetail())
                .setText(R.id.tv_event_pile, item.getRoadDerectionName() + "  " + item.getBeginPile() + "+" + item.getBeginPileDistance());
        // A state other than 0, 1 or 2 sets neither the status nor the time, so a recycled row
        // keeps the text of the item it last showed.
        switch (item.getState()) {
            case 0:
                helper.setText(R.id.tv_event_type, "已上报");
                // A null time skips the update and leaves whatever time text the row already had.
                if (item.getOccurTime() != null) {
                    helper.setText(R.id.tv_event_time, "计划开始：" + DateFormatUtil.formatDateSecond(item.getOccurTime()));
                }
                break;
            case 1:
                helper.setText(R.id.tv_event_type, "未开始");
                if (item.getOccurTime() != null) {
                    helper.setText(R.id.tv_event_time, "计划开始：" + DateFormatUtil.formatDateSecond(item.getOccurTime()));
                }
                break;
            case 2:
                helper.setText(R.id.tv_event_type, "进行中");
                if (item.getRecordTime() != null) {
                    helper.setText(R.id.tv_event_time, "更新时间：" + DateFormatUtil.formatDateSecond(item.getRecordTime()));
                }
                break;
        }
    }
}
