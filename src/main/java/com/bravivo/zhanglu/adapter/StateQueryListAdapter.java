/*
 * Lists join applications, each row showing the application content and its apply time formatted
 * by DateFormatUtil. The state value may then replace the time text with a status label: -1, 0, 1,
 * 2 and 3 map to 撤销, 申请中, 忽略, 拒绝 and 同意.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.SysSystemJoinApplyInfo;
import com.bravivo.zhanglu.utils.DateFormatUtil;

import java.util.List;

/**
 * 加入申请状态查询列表 适配器
 */

public class StateQueryListAdapter extends BaseQuickAdapter<SysSystemJoinApplyInfo, BaseViewHolder> {

    public StateQueryListAdapter(List<SysSystemJoinApplyInfo> data) {
        super(R.layout.item_query_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SysSystemJoinApplyInfo joinApplyInfo) {

        holder.setText(R.id.tv_apply_content,joinApplyInfo.getApplyContent());
        String applyTime = DateFormatUtil.formatDateSecond(joinApplyInfo.getApplyDate());
        holder.setText(R.id.tv_apply_time,applyTime);

        // Each label writes into the same tv_apply_time view, overwriting the formatted time; for
        // example, state 2 shows 拒绝 instead of the date. States outside -1 to 3 keep the time.
        if(joinApplyInfo.getState()==-1){
            holder.setText(R.id.tv_apply_time,"撤销");
        }
        if(joinApplyInfo.getState()==0){
            holder.setText(R.id.tv_apply_time,"申请中");
        }
        if(joinApplyInfo.getState()==1){
            holder.setText(R.id.tv_apply_time,"忽略");
        }
        if(joinApplyInfo.getState()==2){
            holder.setText(R.id.tv_apply_time,"拒绝");
        }

        if(joinApplyInfo.getState()==3){
            holder.setText(R.id.tv_apply_time,"同意");
        }


    }
}
