/*
 * Describes one device as a Parcelable record that also sorts by distance: identifiers, an int
 * type code, serial number, region, direction, pile number and distance, model, float coordinates,
 * a device-specific data string, a system code and a region name, plus two client-side values,
 * Distance and directionName. writeToParcel and the Parcel constructor move all seventeen fields
 * in one fixed order, and CREATOR hands a Parcel to that constructor. compareTo reads only
 * Distance, so sorting a list of these, for example with Collections.sort, puts the smallest
 * Distance first.
 */
package com.bravivo.zhanglu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceBaseModel implements Parcelable, Comparable<DeviceBaseModel> {
    private String DeviceUID;   // varchar(36),
    private String SystemUID;       // nvarchar(20)
    private String RoadUID;         // varchar(20),
    private int DeviceType;         // TypeCode
    private String SerialNumber;    // nvarchar(30)
    private String RegionUID;       // 收费站UID
    private int Direction;          // 方向
    private String PileNo;          // 桩号
    private int PileDistance;       // 桩距
    private String DeviceMode;      // 设备型号
    private float Longitude;        // 东经信息
    private float Latitude;         // 北纬信息
    private String DeviceData;      // 会根据不同设备类型存放不同数据
    private String SystemCode;
    private String RegionName;      // 收费站名称
    private int Distance;   // 客户端添加变量，距离用户多远
    private String directionName; // 客户端添加变量，方向名称

    public String getDeviceUID() {
        return DeviceUID;
    }

    public void setDeviceUID(String deviceUID) {
        DeviceUID = deviceUID;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    public String getRoadUID() {
        return RoadUID;
    }

    public void setRoadUID(String roadUID) {
        RoadUID = roadUID;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getRegionUID() {
        return RegionUID;
    }

    public void setRegionUID(String regionUID) {
        RegionUID = regionUID;
    }

    public String getPileNo() {
        return PileNo;
    }

    public void setPileNo(String pileNo) {
        PileNo = pileNo;
    }

    public int getPileDistance() {
        return PileDistance;
    }

    public void setPileDistance(int pileDistance) {
        PileDistance = pileDistance;
    }

    public String getDeviceMode() {
        return DeviceMode;
    }

    public void setDeviceMode(String deviceMode) {
        DeviceMode = deviceMode;
    }

    public float getLongitude() {
        return Longitude;
    }

    public void setLongitude(float longitude) {
        Longitude = longitude;
    }

    public float getLatitude() {
        return Latitude;
    }

    public void setLatitude(float latitude) {
        Latitude = latitude;
    }

    /**
     * DeviceData is a single String whose content this class never inspects.
     */
    public String getDeviceData() {
        return DeviceData;
    }

    public void setDeviceData(String deviceData) {
        DeviceData = deviceData;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public int getDistance() {
        return Distance;
    }

    /**
     * Distance is the only key compareTo uses; an instance never given a Distance holds 0 and so
     * sorts ahead of any positive distance.
     */
    public void setDistance(int distance) {
        Distance = distance;
    }

    public int getDirection() {
        return Direction;
    }

    public void setDirection(int direction) {
        Direction = direction;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getDirectionName() {
        return directionName;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly; adding a field on one side only
     * shifts every later value. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DeviceUID);
        dest.writeString(this.SystemUID);
        dest.writeString(this.RoadUID);
        dest.writeInt(this.DeviceType);
        dest.writeString(this.SerialNumber);
        dest.writeString(this.RegionUID);
        dest.writeInt(this.Direction);
        dest.writeString(this.PileNo);
        dest.writeInt(this.PileDistance);
        dest.writeString(this.DeviceMode);
        dest.writeFloat(this.Longitude);
        dest.writeFloat(this.Latitude);
        dest.writeString(this.DeviceData);
        dest.writeString(this.SystemCode);
        dest.writeString(this.RegionName);
        // Distance and directionName are parceled too, so a device passed between components keeps
        // the values the client computed for it.
        dest.writeInt(this.Distance);
        dest.writeString(this.directionName);
    }

    public DeviceBaseModel() {
    }

    /**
     * Reads the seventeen values back in the order writeToParcel wrote them; reached through
     * CREATOR.
     */
    protected DeviceBaseModel(Parcel in) {
        this.DeviceUID = in.readString();
        this.SystemUID = in.readString();
        this.RoadUID = in.readString();
        this.DeviceType = in.readInt();
        this.SerialNumber = in.readString();
        this.RegionUID = in.readString();
        this.Direction = in.readInt();
        this.PileNo = in.readString();
        this.PileDistance = in.readInt();
        this.DeviceMode = in.readString();
        this.Longitude = in.readFloat();
        this.Latitude = in.readFloat();
        this.DeviceData = in.readString();
        this.SystemCode = in.readString();
        this.RegionName = in.readString();
        this.Distance = in.readInt();
        this.directionName = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling, so its name and
     * type must stay.
     */
    public static final Parcelable.Creator<DeviceBaseModel> CREATOR = new Parcelable.Creator<DeviceBaseModel>() {
        @Override
        public DeviceBaseModel createFromParcel(Parcel source) {
            return new DeviceBaseModel(source);
        }

        @Override
        public DeviceBaseModel[] newArray(int size) {
            return new DeviceBaseModel[size];
        }
    };

    // Orders devices by ascending distance
    @Override
    public int compareTo(DeviceBaseModel deviceBaseModel) {
        // Comparing with explicit branches instead of subtracting avoids int overflow:
        // 2,000,000,000 minus -2,000,000,000 would wrap negative, while these branches still
        // return 1.
        int rValue = 0;
        int otherValue = deviceBaseModel.getDistance() ;
        int thisValue = this.getDistance() ;

        // Example: this Distance 300 and other 120 give 1, so this device sorts after the other;
        // 120 against 300 gives -1, and equal values give 0. The three branches cover every pair
        // of ints, so one of them always sets rValue.
        if(thisValue>otherValue){
            rValue = 1;
        }else if(thisValue==otherValue){
            rValue = 0;
        }else if(thisValue<otherValue){
            rValue = -1;
        }

        return rValue;
    }
}
