/*
 * Shows alarm entries in a title-less dialog and, when an entry is tapped, opens a detail screen
 * for that vehicle and closes itself. The list given to setData is handed to the adapter only when
 * the view is built. Vehicle type 1 goes to BusDangerDetailActivity with its number, position and
 * detail type. Type 2 goes to CarDetailActivity with its number and detail type.
 */
package com.bravivo.zhanglu.widget.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.AlarmListAdapter;
import com.bravivo.zhanglu.model.AMAlarmInfo;
import com.bravivo.zhanglu.ui.activity.BusDangerDetailActivity;
import com.bravivo.zhanglu.ui.activity.CarDetailActivity;

import java.util.List;

public class AlarmListDialog extends DialogFragment {
    private RecyclerView recyclerView ;
    private AlarmListAdapter adapter;
    private List<AMAlarmInfo> infoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing the title has to happen here, before the fragment sets the inflated view as the
        // dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.widget_alarm_list, container);
        recyclerView = view.findViewById(R.id.recycler_alarm_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // infoList is whatever setData stored last, or null if setData was never called before the
        // dialog was shown.
        adapter  = new AlarmListAdapter(infoList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                AMAlarmInfo info = (AMAlarmInfo) baseQuickAdapter.getItem(i);
                // Only types 1 and 2 open a screen; for any other type the tap does nothing and
                // the dialog stays open.
                if (info.getVehicleType()==1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TWO_ONE_CAR_NUMBER", info.getVehicleNo());
                    // Position travels as one "latitude,longitude" string, so 30.5 and 114.3
                    // become "30.5,114.3".
                    bundle.putString("carLatLng", info.getLatitude() + "," + info.getLongitude());
                    bundle.putInt("EXTRA_VEHICLE_DETAIL_TYPE", info.getVehicleDetailType());
                    Intent intent = new Intent(getContext(), BusDangerDetailActivity.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                    dismiss();
                } else if (info.getVehicleType()==2) {
                    Bundle bun = new Bundle();
                    bun.putString("EXTRA_CAR_NUMBER", info.getVehicleNo());
                    bun.putInt("EXTRA_CAR_INT_TYPE", info.getVehicleDetailType());
                    Intent intents = new Intent(getContext(), CarDetailActivity.class);
                    intents.putExtras(bun);
                    getContext().startActivity(intents);
                    dismiss();
                }
            }
        });

        return view;
    }

    /**
     * Must be called before the dialog is shown, because onCreateView builds the adapter from this
     * list.
     */
    public void setData(List<AMAlarmInfo> infoList) {
        this.infoList = infoList;
    }
}
