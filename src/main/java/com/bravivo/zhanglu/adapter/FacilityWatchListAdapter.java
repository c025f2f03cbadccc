/*
 * Draws a highway route as a vertical list of nodes: type 0 for start or end points, 1 for
 * stations and 2 for hubs. convert dispatches on the row's view type, and every branch ends in
 * controlDeviceAndService. That method splits the node's up-way and down-way devices by type code
 * and shows a device button only when that direction has such devices. Each button is wired to
 * open the matching device-list activity, which receives those devices as a parcelable list extra.
 * Station-name and hub buttons are registered as child clicks for a listener set on the adapter
 * elsewhere.
 */
package com.bravivo.zhanglu.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.model.HighWayRoadRecordRelationInfo;
import com.bravivo.zhanglu.model.HighwayMergeInfo;
import com.bravivo.zhanglu.ui.activity.DeviceListCMSActivity;
import com.bravivo.zhanglu.ui.activity.DeviceListCOActivity;
import com.bravivo.zhanglu.ui.activity.DeviceListCameraActivity;
import com.bravivo.zhanglu.ui.activity.DeviceListVDActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row's view type comes from the HighwayMergeInfo item and is mapped to a layout by the
 * addItemType calls in the constructor.
 */
public class FacilityWatchListAdapter extends BaseMultiItemQuickAdapter<HighwayMergeInfo, BaseViewHolder> {

    /**
     * Intent extra keys read by the device-list activities. Up-way and down-way lists use the same
     * key, so a receiver cannot tell the direction from the key.
     */
    public static final String EXTRA_BOARD_LIST = "EXTRA_BOARD_LIST";
    public static final String EXTRA_CAMERA_LIST = "EXTRA_CAMERA_LIST";
    public static final String EXTRA_VD_LIST = "EXTRA_VD_LIST";
    public static final String EXTRA_CO_LIST = "EXTRA_CO_LIST";

    public FacilityWatchListAdapter(List<HighwayMergeInfo> data) {
        super(data);

        // These type values must match what HighwayMergeInfo reports as its item type, and the
        // switch in convert relies on the same numbers.
        addItemType(0, R.layout.item_facility_watch_start_end);
        addItemType(1, R.layout.item_facility_watch_station);
        addItemType(2, R.layout.item_facility_watch_hub);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HighwayMergeInfo highwayMergeInfo) {
        // A view type outside 0 to 2 binds nothing, so that row's views keep their previous
        // contents.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                controlStartEnd(baseViewHolder, highwayMergeInfo);
                break;
            case 1:
                controlStationNode(baseViewHolder, highwayMergeInfo);
                break;
            case 2:
                controlHubNode(baseViewHolder, highwayMergeInfo);
                break;
        }
    }

    /**
     * The device container is hidden only for the row at the final adapter position. A start node
     * at position 0 therefore still shows its device row.
     */
    private void controlStartEnd(BaseViewHolder holder, HighwayMergeInfo highwayMergeInfo) {
        TextView btnStation = holder.getView(R.id.btn_station_name);
        btnStation.setText(highwayMergeInfo.getMergeName());

        // The last node has no device row below it
        View lineVertical = holder.getView(R.id.ll_device_container);
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            lineVertical.setVisibility(View.GONE);
        } else {
            lineVertical.setVisibility(View.VISIBLE);
        }

        controlDeviceAndService(holder, highwayMergeInfo);
    }

    /**
     * Registering the name button as a child click lets the listener set on the adapter react to
     * station taps.
     */
    private void controlStationNode(BaseViewHolder holder, HighwayMergeInfo highwayMergeInfo) {
        TextView btnStation = holder.getView(R.id.btn_station_name);
        btnStation.setText(highwayMergeInfo.getMergeName());

        holder.addOnClickListener(R.id.btn_station_name);
        controlDeviceAndService(holder, highwayMergeInfo);
    }

    /**
     * Hub rows take their cross-road buttons from the merge JSON. That JSON is a list of relation
     * records, each with a direction flag and a cross-road code.
     */
    private void controlHubNode(BaseViewHolder baseViewHolder, HighwayMergeInfo highwayMergeInfo) {
        TextView btnStation = baseViewHolder.getView(R.id.btn_station_name);
        btnStation.setText(highwayMergeInfo.getMergeName());

        TextView btnLeftHub = baseViewHolder.getView(R.id.btn_left_hub);
        TextView btnRightHub = baseViewHolder.getView(R.id.btn_right_hub);


        baseViewHolder.addOnClickListener(R.id.btn_left_hub);
        baseViewHolder.addOnClickListener(R.id.btn_right_hub);
        String hubJson = highwayMergeInfo.getMergeJson();
        List<HighWayRoadRecordRelationInfo> relationInfoList = JSON.parseArray(hubJson, HighWayRoadRecordRelationInfo.class);
        StringBuilder sb = new StringBuilder();
        // Missing merge JSON parses to null and counts as no records.
        for (HighWayRoadRecordRelationInfo roadRecordRelationInfo : relationInfoList != null ? relationInfoList : new ArrayList<HighWayRoadRecordRelationInfo>()) {
            // Each record overwrites the visibility set by the previous one, so the last record
            // with a flag of 0, 1 or 2 decides. For example, flags [1, 2] end with the left button
            // hidden and the right shown. Other flag values leave visibility as the recycled row
            // had it.
            switch (roadRecordRelationInfo.getIsTwoWay()) {
                case 0:
                    btnLeftHub.setVisibility(View.VISIBLE);
                    btnRightHub.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    btnLeftHub.setVisibility(View.VISIBLE);
                    btnRightHub.setVisibility(View.GONE);
                    break;
                case 2:
                    btnLeftHub.setVisibility(View.GONE);
                    btnRightHub.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Every record's code is appended whatever its direction flag, so both buttons list
            // all cross roads.
            sb.append(roadRecordRelationInfo.getCrossRoadCode()).append(",");
        }
        // Drops the trailing comma, so "A,B," becomes "A,B", and no records give "". Both hub
        // buttons show the same joined text.
        String roadCode = sb.length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "";
        btnLeftHub.setText(roadCode);
        btnRightHub.setText(roadCode);
        controlDeviceAndService(baseViewHolder, highwayMergeInfo);
    }

    /**
     * Rebuilds the eight device buttons for one node, four types on the left for up-way devices
     * and four on the right for down-way ones. It registers each button as a child click, shows or
     * hides it, and then sets its own click listener.
     */
    private void controlDeviceAndService(BaseViewHolder baseViewHolder, HighwayMergeInfo highwayMergeInfo) {
        final ImageButton btnCoLeft = baseViewHolder.getView(R.id.btn_co_left);
        final ImageButton btnBoardLeft = baseViewHolder.getView(R.id.btn_board_left);
        final ImageButton btnVdLeft = baseViewHolder.getView(R.id.btn_vd_left);
        final ImageButton btnCameraLeft = baseViewHolder.getView(R.id.btn_camera_left);
        final ImageButton btnCoRight = baseViewHolder.getView(R.id.btn_co_right);
        final ImageButton btnBoardRight = baseViewHolder.getView(R.id.btn_board_right);
        final ImageButton btnVdRight = baseViewHolder.getView(R.id.btn_vd_right);
        final ImageButton btnCameraRight = baseViewHolder.getView(R.id.btn_camera_right);

        // A View keeps a single OnClickListener, so the setOnClickListener calls at the end of
        // this method replace any listener set earlier on the same button.
        baseViewHolder.addOnClickListener(R.id.btn_co_left);
        baseViewHolder.addOnClickListener(R.id.btn_board_left);
        baseViewHolder.addOnClickListener(R.id.btn_vd_left);
        baseViewHolder.addOnClickListener(R.id.btn_camera_left);
        baseViewHolder.addOnClickListener(R.id.btn_co_right);
        baseViewHolder.addOnClickListener(R.id.btn_board_right);
        baseViewHolder.addOnClickListener(R.id.btn_vd_right);
        baseViewHolder.addOnClickListener(R.id.btn_camera_right);

        // New lists are built on every bind, so each click listener below captures the devices of
        // the item just bound and not those of a recycled row.
        final List<DeviceBaseModel> upVDList = new ArrayList<>();
        final List<DeviceBaseModel> upCameraList = new ArrayList<>();
        final List<DeviceBaseModel> upBoardList = new ArrayList<>();
        final List<DeviceBaseModel> upCOList = new ArrayList<>();
        final List<DeviceBaseModel> downVDList = new ArrayList<>();
        final List<DeviceBaseModel> downCameraList = new ArrayList<>();
        final List<DeviceBaseModel> downBoardList = new ArrayList<>();
        final List<DeviceBaseModel> downCOList = new ArrayList<>();

        final List<DeviceBaseModel> upWayDevices = highwayMergeInfo.getUpWayDevices();
        final List<DeviceBaseModel> downWayDevices = highwayMergeInfo.getDownWayDevices();
        // Device types: 1 = VD, 4 = camera, 2 = board, 8 = CO
        if (upWayDevices != null && upWayDevices.size() > 0) {
            // Up-way types are matched with else-if. Devices with a type other than 1, 2, 4 or 8
            // go into no list and never affect a button.
            for (DeviceBaseModel deviceBaseModel : upWayDevices) {
                int type = deviceBaseModel.getDeviceType();
                if (1 == type) {
                    upVDList.add(deviceBaseModel);
                } else if (4 == type) {
                    upCameraList.add(deviceBaseModel);
                } else if (2 == type) {
                    upBoardList.add(deviceBaseModel);
                } else if (8 == type) {
                    upCOList.add(deviceBaseModel);
                }
            }
        }


        // Down-way types use separate ifs. Because a device has one type, it still lands in at
        // most one list, which matches the up-way sorting.
        if (downWayDevices != null && downWayDevices.size() > 0) {
            for (DeviceBaseModel deviceBaseModel : downWayDevices) {
                int type = deviceBaseModel.getDeviceType();
                if (1 == type) {
                    downVDList.add(deviceBaseModel);
                }
                if (4 == type) {
                    downCameraList.add(deviceBaseModel);
                }
                if (2 == type) {
                    downBoardList.add(deviceBaseModel);
                }
                if (8 == type) {
                    downCOList.add(deviceBaseModel);
                }
            }
        }


        // Visibility follows list size per direction and type. For example, two up-way cameras and
        // no down-way cameras show the left camera button and hide the right one.
        if (upVDList.size() > 0) {
            btnVdLeft.setVisibility(View.VISIBLE);
        } else {
            btnVdLeft.setVisibility(View.GONE);
        }

        if (upCameraList.size() > 0) {
            btnCameraLeft.setVisibility(View.VISIBLE);
        } else {
            btnCameraLeft.setVisibility(View.GONE);
        }

        if (upBoardList.size() > 0) {
            btnBoardLeft.setVisibility(View.VISIBLE);
        } else {
            btnBoardLeft.setVisibility(View.GONE);
        }


        if (upCOList.size() > 0) {
            btnCoLeft.setVisibility(View.VISIBLE);
        } else {
            btnCoLeft.setVisibility(View.GONE);
        }


        if (downVDList.size() > 0) {
            btnVdRight.setVisibility(View.VISIBLE);
        } else {
            btnVdRight.setVisibility(View.GONE);
        }

        if (downCameraList.size() > 0) {
            btnCameraRight.setVisibility(View.VISIBLE);
        } else {
            btnCameraRight.setVisibility(View.GONE);
        }

        if (downBoardList.size() > 0) {
            btnBoardRight.setVisibility(View.VISIBLE);
        } else {
            btnBoardRight.setVisibility(View.GONE);
        }


        if (downCOList.size() > 0) {
            btnCoRight.setVisibility(View.VISIBLE);
        } else {
            btnCoRight.setVisibility(View.GONE);
        }


        // The casts rely on each list having been created as an ArrayList above. Left buttons
        // always pass up-way lists and right buttons pass down-way lists.
        btnBoardLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeviceListActivity(EXTRA_BOARD_LIST, DeviceListCMSActivity.class, ((ArrayList<? extends Parcelable>) upBoardList));
            }
        });

        btnCameraLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeviceListActivity(EXTRA_CAMERA_LIST, DeviceListCameraActivity.class, ((ArrayList<? extends Parcelable>) upCameraList));
            }
        });

        btnVdLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeviceListActivity(EXTRA_VD_LIST, DeviceListVDActivity.class, ((ArrayList<? extends Parcelable>) upVDList));
            }
        });

        btnCoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeviceListActivity(EXTRA_CO_LIST, DeviceListCOActivity.class, ((ArrayList<? extends Parcelable>) upCOList));
            }
        });

        btnBoardRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeviceListActivity(EXTRA_BOARD_LIST, DeviceListCMSActivity.class, ((ArrayList<? extends Parcelable>) downBoardList));
            }
        });

        btnCameraRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeviceListActivity(EXTRA_CAMERA_LIST, DeviceListCameraActivity.class, ((ArrayList<? extends Parcelable>) downCameraList));
            }
        });

        btnVdRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeviceListActivity(EXTRA_VD_LIST, DeviceListVDActivity.class, ((ArrayList<? extends Parcelable>) downVDList));
            }
        });

        btnCoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeviceListActivity(EXTRA_CO_LIST, DeviceListCOActivity.class, ((ArrayList<? extends Parcelable>) downCOList));
            }
        });

    }

    /**
     * Starts the given activity from the adapter's context, with the device list stored under the
     * given extra key.
     */
    private void openDeviceListActivity(String extraKey, Class clazz, ArrayList<? extends Parcelable> deviceBaseModelList) {
        Intent i = new Intent(mContext, clazz);
        i.putParcelableArrayListExtra(extraKey, deviceBaseModelList);
        mContext.startActivity(i);
    }
}
