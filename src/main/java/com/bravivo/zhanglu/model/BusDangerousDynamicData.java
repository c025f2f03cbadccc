/*
 * Holds one dynamic report for a vehicle as a flat Android Parcelable record: identifying strings,
 * a byte color code, int status flags, float position values, int speed, mileage and heading, two
 * Date timestamps and two system references. Every field is public and also has a plain getter and
 * setter, so both routes read and write the same storage. writeToParcel and the Parcel constructor
 * walk the fields in one fixed order, and CREATOR hands a Parcel to that constructor, so the three
 * must change together. Dates cross the Parcel as epoch-millisecond longs, with -1 standing for
 * null.
 */
package com.bravivo.zhanglu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A default instance has null strings and dates and zero numbers until setters or direct field
 * writes fill it; no value is checked on the way in.
 */
public class BusDangerousDynamicData implements Parcelable {
    /***
     * 主键UID
     */
    public String UID;
    /***
     * 关联CollectedRecord的主键
     */
    public String CollectedRecordUID;
    /***
     * 数据产生判断依据
     * 终端定位时间（Position_Time）
     * 或者服务器收到数据时间（RecvTime）
     */
    public int AccessCode;
    /***
     * 关联TransType[CarType]的Code，报文类型
     */
    public String TransType;
    /***
     * 终端的MCUID
     */
    public String MCUID;
    /***
     * 车牌号
     */
    public String VehicleNo;
    /***
     * 车牌颜色
     */
    public byte Color;
    /***
     * 接入方交付的代码
     */
    public int Cur_AccessCode;
    /***
     * 在线状态标志
     * 0 离线
     * 1 在线
     */
    public int Online_flg;
    /***
     * 报警状态标志
     * 0 解除
     * 1 报警
     */
    public int Warn_flg;
    /***
     * 设备状态标志
     * 0 停用(故障)
     * 1 启用
     */
    public int Status_flg;
    /***
     * 纬度信息（转换后的）
     */
    public float Latitude;
    /***
     * 经度信息（转换后的）
     */
    public float Longitude;
    /***
     * 高程
     */
    public float Elevation;
    /***
     * 速度（千米每小时）
     */
    public int OD_Rate;
    /***
     * 定位的地图匹配速度作参照（千米每小时）
     */
    public int Locator_Rate;
    /***
     * 累计里程（公里）
     */
    public int Mileage;
    /***
     * 方向角（正北向0°角度顺时针递增）
     */
    public int Direction;
    /**
     * 终端定位时间
     */
    public Date Position_Time;
    /***
     * 服务器收到数据时间
     */
    public Date RecvTime;
    /***
     * 关联ODSystemService的SystemUID
     */
    public String SystemUID;
    /***
     * 关联ODSystemService的Code
     */
    public String SystemCode;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getCollectedRecordUID() {
        return CollectedRecordUID;
    }

    public void setCollectedRecordUID(String collectedRecordUID) {
        CollectedRecordUID = collectedRecordUID;
    }

    public int getAccessCode() {
        return AccessCode;
    }

    public void setAccessCode(int accessCode) {
        AccessCode = accessCode;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }

    public String getMCUID() {
        return MCUID;
    }

    public void setMCUID(String MCUID) {
        this.MCUID = MCUID;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    /**
     * Color is a single signed byte, so a value above 127 passed in as a cast int is held as a
     * negative number, and writeToParcel writes it back unchanged with writeByte.
     */
    public byte getColor() {
        return Color;
    }

    public void setColor(byte color) {
        Color = color;
    }

    public int getCur_AccessCode() {
        return Cur_AccessCode;
    }

    public void setCur_AccessCode(int cur_AccessCode) {
        Cur_AccessCode = cur_AccessCode;
    }

    public int getOnline_flg() {
        return Online_flg;
    }

    public void setOnline_flg(int online_flg) {
        Online_flg = online_flg;
    }

    public int getWarn_flg() {
        return Warn_flg;
    }

    public void setWarn_flg(int warn_flg) {
        Warn_flg = warn_flg;
    }

    public int getStatus_flg() {
        return Status_flg;
    }

    public void setStatus_flg(int status_flg) {
        Status_flg = status_flg;
    }

    public float getLatitude() {
        return Latitude;
    }

    public void setLatitude(float latitude) {
        Latitude = latitude;
    }

    public float getLongitude() {
        return Longitude;
    }

    public void setLongitude(float longitude) {
        Longitude = longitude;
    }

    public float getElevation() {
        return Elevation;
    }

    public void setElevation(float elevation) {
        Elevation = elevation;
    }

    public int getOD_Rate() {
        return OD_Rate;
    }

    public void setOD_Rate(int OD_Rate) {
        this.OD_Rate = OD_Rate;
    }

    public int getLocator_Rate() {
        return Locator_Rate;
    }

    public void setLocator_Rate(int locator_Rate) {
        Locator_Rate = locator_Rate;
    }

    public int getMileage() {
        return Mileage;
    }

    public void setMileage(int mileage) {
        Mileage = mileage;
    }

    public int getDirection() {
        return Direction;
    }

    public void setDirection(int direction) {
        Direction = direction;
    }

    public Date getPosition_Time() {
        return Position_Time;
    }

    /**
     * The given Date reference is kept as is, so changing that Date object afterwards also changes
     * this record; setRecvTime behaves the same way.
     */
    public void setPosition_Time(Date position_Time) {
        Position_Time = position_Time;
    }

    public Date getRecvTime() {
        return RecvTime;
    }

    public void setRecvTime(Date recvTime) {
        RecvTime = recvTime;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors, which matches writeToParcel
     * writing only strings and primitive values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format: the Parcel constructor reads the same 22 values in
     * the same sequence, so inserting or moving a field on one side without the other shifts every
     * later value into the wrong field. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UID);
        dest.writeString(this.CollectedRecordUID);
        dest.writeInt(this.AccessCode);
        dest.writeString(this.TransType);
        dest.writeString(this.MCUID);
        dest.writeString(this.VehicleNo);
        dest.writeByte(this.Color);
        dest.writeInt(this.Cur_AccessCode);
        dest.writeInt(this.Online_flg);
        dest.writeInt(this.Warn_flg);
        dest.writeInt(this.Status_flg);
        dest.writeFloat(this.Latitude);
        dest.writeFloat(this.Longitude);
        dest.writeFloat(this.Elevation);
        dest.writeInt(this.OD_Rate);
        dest.writeInt(this.Locator_Rate);
        dest.writeInt(this.Mileage);
        dest.writeInt(this.Direction);
        // -1 marks a missing date
        dest.writeLong(this.Position_Time != null ? this.Position_Time.getTime() : -1);
        dest.writeLong(this.RecvTime != null ? this.RecvTime.getTime() : -1);
        dest.writeString(this.SystemUID);
        dest.writeString(this.SystemCode);
    }

    /**
     * Empty constructor for building an instance through setters or field writes before it is
     * parceled.
     */
    public BusDangerousDynamicData() {
    }

    /**
     * Rebuilds a record from a Parcel written by writeToParcel, reading values strictly in the
     * order they were written; it is protected and reached through CREATOR.
     */
    protected BusDangerousDynamicData(Parcel in) {
        this.UID = in.readString();
        this.CollectedRecordUID = in.readString();
        this.AccessCode = in.readInt();
        this.TransType = in.readString();
        this.MCUID = in.readString();
        this.VehicleNo = in.readString();
        this.Color = in.readByte();
        this.Cur_AccessCode = in.readInt();
        this.Online_flg = in.readInt();
        this.Warn_flg = in.readInt();
        this.Status_flg = in.readInt();
        this.Latitude = in.readFloat();
        this.Longitude = in.readFloat();
        this.Elevation = in.readFloat();
        this.OD_Rate = in.readInt();
        this.Locator_Rate = in.readInt();
        this.Mileage = in.readInt();
        this.Direction = in.readInt();
        // The long is read first, then mapped back: -1 becomes a null Date and anything else
        // becomes a Date at that millisecond, so a Position_Time of 1000 ms is written as 1000 and
        // read back as new Date(1000).
        long tmpPosition_Time = in.readLong();
        this.Position_Time = tmpPosition_Time == -1 ? null : new Date(tmpPosition_Time);
        long tmpRecvTime = in.readLong();
        this.RecvTime = tmpRecvTime == -1 ? null : new Date(tmpRecvTime);
        this.SystemUID = in.readString();
        this.SystemCode = in.readString();
    }

    /**
     * Android locates this public static field by the name CREATOR when unparceling, so it must
     * keep that name and type.
     */
    public static final Parcelable.Creator<BusDangerousDynamicData> CREATOR = new Parcelable.Creator<BusDangerousDynamicData>() {
        @Override
        public BusDangerousDynamicData createFromParcel(Parcel source) {
            return new BusDangerousDynamicData(source);
        }

        @Override
        public BusDangerousDynamicData[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null, used when a
            // Parcel holds an array of these records.
            return new BusDangerousDynamicData[size];
        }
    };
}
