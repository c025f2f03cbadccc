/*
 * Shows each locally stored group as a row with its name and id. initGroupListData reloads the
 * whole list from the IM group database helper.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ecsdk.entity.MyGroup;
import com.bravivo.zhanglu.ecsdk.storage.IMGroupSqlHelper;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<MyGroup, BaseViewHolder> {
    public GroupListAdapter(List<MyGroup> data) {
        super(R.layout.item_group_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGroup item) {
        helper.setText(R.id.mGroupNameTv, item.getGroupName());
        helper.setText(R.id.mGroupIdTv, item.getGroupId());
    }

    /**
     * Replaces all adapter data with a fresh query result and refreshes the list. The query runs
     * on the calling thread.
     */
    public void initGroupListData() {
        setNewData(IMGroupSqlHelper.queryGroupList());
    }
}
