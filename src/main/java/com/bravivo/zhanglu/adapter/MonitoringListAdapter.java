/*
 * Lists the monitoring devices of one toll station. Each row repeats the station name passed to
 * the constructor and shows the device's type as text. The constructor stores the list and its
 * size. Rows are inflated from item_monitoring_list, and ButterKnife binds the holder's fields.
 * onBindViewHolder reads the device at the given position.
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
import com.bravivo.zhanglu.model.DeviceBaseModel;

import java.util.List;

/**
 * 监控设备列表Adapter
 */

public class MonitoringListAdapter extends RecyclerView.Adapter<MonitoringListAdapter.ViewHolder> {
    private Context mContext;
    List<DeviceBaseModel> list;
    /**
     * The same name is written into every row.
     */
    private String tollName;
    private int count;
    private LayoutInflater inflater;

    public MonitoringListAdapter(Context context, List<DeviceBaseModel> dataList,String tollName) {
        mContext = context;
        this.tollName =tollName;
        // With an empty list, list stays null and count 0, so no row is ever bound.
        if (dataList.size() > 0) {
            list = dataList;
            count = dataList.size();
        }

        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_monitoring_list, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTollName.setText(tollName);
        // String.valueOf turns the type value into text, so setText always receives a
        // CharSequence.
        holder.tvCamera.setText(String.valueOf(list.get(position).getDeviceType()));
    }

    @Override
    public int getItemCount() {
        // Returns the size captured in the constructor.
        return count;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_toll_name)
        TextView tvTollName;
        @BindView(R.id.tv_camera)
        TextView tvCamera;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds tvTollName and tvCamera before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
