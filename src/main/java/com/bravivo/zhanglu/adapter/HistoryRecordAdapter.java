/*
 * Shows driven-trip records in a RecyclerView, one row per record with origin, destination,
 * planned departure and planned arrival time. The constructor keeps the list and takes its size
 * once. onCreateViewHolder inflates item_histry_record, and the ViewHolder binds its four
 * TextViews through ButterKnife. onBindViewHolder then fills them from the record at that
 * position.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.IntVclDrivedRecordInfo;

import java.util.List;

/**
 * 历史行程列表Adapter
 */

public class HistoryRecordAdapter extends RecyclerView.Adapter<HistoryRecordAdapter.ViewHolder>{
    private Context mContext;
    private List<IntVclDrivedRecordInfo> list;
    /**
     * This is the row count reported to RecyclerView. It is taken once in the constructor, so
     * later changes to the list's size do not change it.
     */
    private int count;
    private LayoutInflater inflater;

    public HistoryRecordAdapter(Context context, List<IntVclDrivedRecordInfo> dataList) {
        mContext = context;
        // With an empty list, list stays null and count stays 0. getItemCount then returns 0, so
        // onBindViewHolder is never called to read the list.
        if (dataList.size() > 0) {
            list = dataList;
            count = dataList.size();
        }

        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without attaching it;
        // RecyclerView attaches the row itself.
        View convertView = inflater.inflate(R.layout.item_histry_record, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvStarting.setText(list.get(position).getOrigin());
        holder.tvDestination.setText(list.get(position).getDestination());
        holder.tvBeginTime.setText(list.get(position).getPlanDepartureTime());
        holder.tvEndTime.setText(list.get(position).getPlanArrivalTime());
    }

    @Override
    public int getItemCount() {
        // Returns the size fixed at construction, not list.size().
        return count;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_starting)
        TextView tvStarting;
        @BindView(R.id.tv_begin_time)
        TextView tvBeginTime;
        @BindView(R.id.tv_destination)
        TextView tvDestination;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView; this must happen before
            // onBindViewHolder writes to them.
            ButterKnife.bind(this, itemView);
        }
    }
}
