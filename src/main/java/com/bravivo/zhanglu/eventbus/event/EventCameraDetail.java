/*
 * Carries a DeviceBaseModel together with two int codes, one telling which camera list the item
 * came from and one direction code, for a receiver to read through the getters.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.DeviceBaseModel;

public class EventCameraDetail {

    /**
     * 来自路线安全详情摄像头列表
     */
    public static final int TYPE_CAMERA_LIST = 0;

    /**
     * 来自其他地方摄像头列表显示
     */
    public static final int TYPE_CAMERA_OTHER = 1;


    private DeviceBaseModel cameraModel;
    /**
     * Meant to hold one of the two TYPE_ constants above, but any int is accepted without a check.
     */
    private int displayType;
    private int directionType;

    /**
     * Leaves cameraModel null and both ints at 0, so displayType reads as TYPE_CAMERA_LIST until
     * it is set.
     */
    public EventCameraDetail() {
    }

    public EventCameraDetail(DeviceBaseModel cameraModel, int displayType, int directionType) {
        this.cameraModel = cameraModel;
        this.displayType = displayType;
        this.directionType = directionType;
    }

    public DeviceBaseModel getCameraModel() {
        return cameraModel;
    }

    public void setCameraModel(DeviceBaseModel cameraModel) {
        this.cameraModel = cameraModel;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getDirectionType() {
        return directionType;
    }

    public void setDirectionType(int directionType) {
        this.directionType = directionType;
    }
}
