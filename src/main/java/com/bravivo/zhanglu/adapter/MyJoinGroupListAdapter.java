/*
 * Shows groups in a list, one row per ECGroup with its name and member count. BaseQuickAdapter
 * inflates item_join_group and calls convert for each row it binds.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.List;

/**
 * 群组列表 适配器
 */

public class MyJoinGroupListAdapter extends BaseQuickAdapter<ECGroup, BaseViewHolder> {

    public MyJoinGroupListAdapter(List<ECGroup> data) {
        super(R.layout.item_join_group, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ECGroup ecGroup) {
        // setText returns the holder, so the calls chain. The count is joined with "人", so a count
        // of 12 shows as "12人".
        holder.setText(R.id.mGroupNameTv,ecGroup.getName())
                .setText(R.id.mGroupCountTv,ecGroup.getCount()+"人");
    }

}
