/*
 * Renders planned vehicle trips. Each row formats the plate, driver, origin, destination and
 * planned departure time through string resources with placeholders. It then joins the names of
 * the trip's vehicle users into one line.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.IntVclDrivedRecordInfo;
import com.bravivo.zhanglu.model.IntVclUserInfo;

import java.util.List;

public class CarPlanListAdapter extends BaseQuickAdapter<IntVclDrivedRecordInfo, BaseViewHolder>{

    public CarPlanListAdapter(List<IntVclDrivedRecordInfo> data) {
        super (R.layout.item_car_plan,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntVclDrivedRecordInfo intVclDrivedRecordInfo) {
        // mContext is the context held by the base adapter. Each getString fills its resource's
        // placeholder with the model value.
        holder.setText (R.id.tv_car_no,mContext.getString (R.string.plan_car_no,intVclDrivedRecordInfo.getVehicleNo ()))
                .setText (R.id.tv_driver,mContext.getString (R.string.plan_car_driver,intVclDrivedRecordInfo.getDriver ()))
                .setText (R.id.tv_start_address,mContext.getString (R.string.plan_start_address,intVclDrivedRecordInfo.getOrigin ()))
                .setText (R.id.tv_end_address,mContext.getString (R.string.plan_end_address,intVclDrivedRecordInfo.getDestination ()))
                .setText (R.id.tv_start_time,mContext.getString (R.string.plan_start_time,intVclDrivedRecordInfo.getPlanDepartureTime ()));
        List<IntVclUserInfo> intVclUserInfoList=intVclDrivedRecordInfo.getIntVclUserInfoList ();
        // A null or empty user list shows "无" (none) instead of a list of names.
        if(intVclUserInfoList!=null&&intVclUserInfoList.size ()>0){
            StringBuilder sb=new StringBuilder ();
            for(IntVclUserInfo intVclUserInfo:intVclUserInfoList){
                // Each name is followed by a space, so users A and B yield "A B " with a trailing
                // space.
                sb.append (intVclUserInfo.getVclUserName ()+" ");
            }
            holder.setText (R.id.tv_car_user,mContext.getString (R.string.plan_car_user,sb.toString ()));
        }else{
            holder.setText (R.id.tv_car_user,mContext.getString (R.string.plan_car_user,"无"));
        }

    }
}
