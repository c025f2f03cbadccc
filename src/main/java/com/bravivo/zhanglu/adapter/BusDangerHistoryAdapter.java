/*
 * Shows a vehicle's history trajectory records, one row per BDHistoryTrajectory. The plate number
 * and vehicle type are fixed per adapter and repeated on every row. The start and leave times come
 * from the record at that row's position. ButterKnife fills the ViewHolder's view fields when the
 * holder is created.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.BDHistoryTrajectory;

import java.util.ArrayList;
import java.util.List;

public class BusDangerHistoryAdapter extends RecyclerView.Adapter<BusDangerHistoryAdapter.ViewHolder>{

    private Context mContext;
    private List<BDHistoryTrajectory> historyTraList;
    private LayoutInflater inflater;
    private String carNumber;
    private String carType;
    /**
     * Row count, fixed in the constructor from the list's size. Later changes to the passed list
     * do not change it.
     */
    private int count;
    public BusDangerHistoryAdapter(Context context,String carNumber,String carType, List<BDHistoryTrajectory> historyTrajectoryList) {
        this.mContext=context;
        this.carNumber=carNumber;
        this.carType=carType;
        historyTraList=new ArrayList<>();
        inflater=LayoutInflater.from (mContext);
        // A non-empty list is kept by reference. An empty one leaves historyTraList as a fresh
        // empty list and count at 0, so no rows appear.
        if(historyTrajectoryList.size ()>0){
            historyTraList=historyTrajectoryList;
            count=historyTrajectoryList.size ();
        }else{
            count=0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view=inflater.inflate (R.layout.item_car_history,parent,false);
        return new ViewHolder (view);
    }

    @Override
    public void onBindViewHolder(BusDangerHistoryAdapter.ViewHolder holder, int position) {
        // Only the two times vary per row; the plate and the type are the values given to the
        // constructor.
        holder.tvCarNumber.setText (carNumber);
        holder.tvStartTime.setText (historyTraList.get (position).getBeginTime ());
        holder.tvLeaveTime.setText (historyTraList.get (position).getEndTime ());
        holder.tvCarType.setText (carType);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the adapter. ButterKnife.bind
     * fills the annotated fields from itemView by id.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_hisrc)
        ImageView ivHisrc;
        @BindView(R.id.tv_car_number)
        TextView tvCarNumber;
        @BindView(R.id.tv_startTime)
        TextView tvStartTime;
        @BindView(R.id.tv_leaveTime)
        TextView tvLeaveTime;
        @BindView(R.id.tv_car_type)
        TextView tvCarType;


        public ViewHolder(View itemView) {
            super (itemView);
            ButterKnife.bind (this,itemView);
        }
    }
}
