/*
 * Holds one pile entry on a road as a mutable bean: identifiers, road data, a centre coordinate,
 * and left and right coordinate pairs. It can be built in one step through the fifteen-argument
 * constructor or filled field by field after the no-argument one. Accessors only copy values;
 * nothing checks ranges or derives one coordinate from another.
 */
package com.bravivo.zhanglu.model;

public class PileInfo {
    private String PileUID;
    private String SystemUID;
    private String RoadUID;
    private String RoadCode;
    private String PileNo;
    /**
     * Coordinates are single-precision floats with a 24-bit significand. Near 120 degrees (between
     * 64 and 128) the gap between adjacent floats is 2^-17, about 0.0000076 degrees, so values
     * with more decimal places are rounded on storage.
     */
    private float Longitude;
    private float Latitude;
    private String SystemCode;
    private String RoadName;
    /**
     * An int with no range check; it stays 0 after the no-argument constructor.
     */
    private  int RoadType;
    private String UpdateTime;
    private float LeftLongitude;
    private float LeftLatitude;
    private float RightLongitude;
    private float RightLatitude;

    /**
     * Parameters are assigned in declaration order. Many adjacent ones share a type: strings for
     * the identifiers and names, then six floats for the three coordinate pairs. Swapped arguments
     * still compile and are stored in the wrong fields.
     */
    public PileInfo(String pileUID, String systemUID, String roadUID, String roadCode, String pileNo, float longitude, float latitude, String systemCode, String roadName, int roadType, String updateTime, float leftLongitude, float leftLatitude, float rightLongitude, float rightLatitude) {
        PileUID = pileUID;
        SystemUID = systemUID;
        RoadUID = roadUID;
        RoadCode = roadCode;
        PileNo = pileNo;
        Longitude = longitude;
        Latitude = latitude;
        SystemCode = systemCode;
        RoadName = roadName;
        RoadType = roadType;
        UpdateTime = updateTime;
        LeftLongitude = leftLongitude;
        LeftLatitude = leftLatitude;
        RightLongitude = rightLongitude;
        RightLatitude = rightLatitude;
    }

    /**
     * Leaves every string null and every float and RoadType at zero. An unset coordinate therefore
     * reads as 0.0 and cannot be told apart from a real zero value.
     */
    public PileInfo() {

    }

    public String getPileUID() {
        return PileUID;
    }

    public void setPileUID(String pileUID) {
        PileUID = pileUID;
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

    public String getPileNo() {
        return PileNo;
    }

    public void setPileNo(String pileNo) {
        PileNo = pileNo;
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

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getRoadName() {
        return RoadName;
    }

    public void setRoadName(String roadName) {
        RoadName = roadName;
    }

    public int getRoadType() {
        return RoadType;
    }

    public void setRoadType(int roadType) {
        RoadType = roadType;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public float getLeftLongitude() {
        return LeftLongitude;
    }

    public void setLeftLongitude(float leftLongitude) {
        LeftLongitude = leftLongitude;
    }

    public float getLeftLatitude() {
        return LeftLatitude;
    }

    public void setLeftLatitude(float leftLatitude) {
        LeftLatitude = leftLatitude;
    }

    public float getRightLongitude() {
        return RightLongitude;
    }

    public void setRightLongitude(float rightLongitude) {
        RightLongitude = rightLongitude;
    }

    public float getRightLatitude() {
        return RightLatitude;
    }

    public void setRightLatitude(float rightLatitude) {
        RightLatitude = rightLatitude;
    }

    /**
     * RoadCode is set by the full constructor like the other fields; only its accessors sit at the
     * end of the class.
     */
    public String getRoadCode() {
        return RoadCode;
    }

    public void setRoadCode(String roadCode) {
        RoadCode = roadCode;
    }
}
