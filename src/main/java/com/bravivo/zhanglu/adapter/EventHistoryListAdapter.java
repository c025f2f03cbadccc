/*
 * Binds historical events into the same item_current_event layout as the current list. This
 * adapter shows the occur time rather than the record time. For construction items (parent type 3)
 * it shows the content field as the description.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.utils.DateFormatUtil;

import java.util.List;

public class EventHistoryListAdapter extends BaseQuickAdapter<EventInfoModel, BaseViewHolder> {

    public EventHistoryListAdapter(List<EventInfoModel> data) {
        super(R.layout.item_current_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventInfoModel item) {
        // With no occur time the time view is not written, so it may still show a previous item's
        // time.
        if (item.getOccurTime() != null) {
            helper.setText(R.id.tv_event_time, DateFormatUtil.formatDateSecond(item.getOccurTime()));
        }
        // Non-construction rows clear the description explicitly, so a row recycled from a
        // construction item does not keep that item's content.
        if (item.getIncidentParentType() != 3) {
            helper.setImageResource(R.id.img_logo, R.drawable.ic_accident);
            helper.setText(R.id.tv_event_desc, "");
        } else {
            helper.setImageResource(R.id.img_logo, R.drawable.ic_construction);
            helper.setText(R.id.tv_event_desc, item.getContent());
        }
        helper.setText(R.id.tv_event_type, item.getIncidentTypeName());
        helper.setText(R.id.tv_event_direction, item.getRoadDerectionName() + "  " + item.getBeginPile() + "+" + item.getBeginPileDistance());
    }
}
