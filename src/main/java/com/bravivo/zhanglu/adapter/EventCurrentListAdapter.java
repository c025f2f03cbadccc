/*
 * Binds each current event to an item_current_event row. The row gets an icon by parent type, the
 * direction-and-pile location, the type name, the record time formatted to seconds, and the detail
 * text.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.utils.DateFormatUtil;

import java.util.List;

public class EventCurrentListAdapter extends BaseQuickAdapter<EventInfoModel, BaseViewHolder> {

    public EventCurrentListAdapter(List<EventInfoModel> data) {
        super(R.layout.item_current_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventInfoModel item) {
        // Only parent type 3 gets the construction icon. Every other value, including unexpected
        // ones, falls to the accident icon.
        if (item.getIncidentParentType() != 3) {
            helper.setImageResource(R.id.img_logo, R.drawable.ic_accident);
        } else {
            helper.setImageResource(R.id.img_logo, R.drawable.ic_construction);
        }
        // Uses the same location format as the construction list, for example "D  12+300".
        helper.setText(R.id.tv_event_direction, item.getRoadDerectionName() + "  " + item.getBeginPile() + "+" + item.getBeginPileDistance());
        helper.setText(R.id.tv_event_type, item.getIncidentTypeName());
        helper.setText(R.id.tv_event_time, DateFormatUtil.formatDateSecond(item.getRecordTime()));
        helper.setText(R.id.tv_event_desc, item.getDealDetail());
    }
}
