/*
 * Records a crossing between one road and another: the relation's identifier, this road's and the
 * crossing road's identifiers, a crossing name, pile and pile distance, float coordinates, the
 * crossing road's code and name, and two int flags. All fields are private and reached only
 * through plain accessors.
 */
package com.bravivo.zhanglu.model;

/**
 * 关联道路
 */
public class HighWayRoadRecordRelationInfo {
    private String roadRelationUID;
    /**
     * 本路段UID
     */
    private String roadUID;
    /**
     * 交叉道路UID
     */
    private String crossRoadUID;

    /**
     * An int flag rather than a boolean; unset it reads 0 and any value is accepted, so callers
     * decide what a non-zero value means.
     */
    public int getIsTwoWay() {
        return isTwoWay;
    }

    public void setIsTwoWay(int isTwoWay) {
        this.isTwoWay = isTwoWay;
    }

    /**
     * 是否两个方向
     */
    private int isTwoWay;

    public String getRoadRelationUID() {
        return roadRelationUID;
    }

    public void setRoadRelationUID(String roadRelationUID) {
        this.roadRelationUID = roadRelationUID;
    }

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getCrossRoadUID() {
        return crossRoadUID;
    }

    public void setCrossRoadUID(String crossRoadUID) {
        this.crossRoadUID = crossRoadUID;
    }

    public String getCrossName() {
        return crossName;
    }

    public void setCrossName(String crossName) {
        this.crossName = crossName;
    }

    public String getCrossPileNo() {
        return crossPileNo;
    }

    public void setCrossPileNo(String crossPileNo) {
        this.crossPileNo = crossPileNo;
    }

    public int getCrossPileDistance() {
        return crossPileDistance;
    }

    public void setCrossPileDistance(int crossPileDistance) {
        this.crossPileDistance = crossPileDistance;
    }

    /**
     * A float keeps about seven significant digits, so a three-digit longitude holds only about
     * four decimals, coarser than the double coordinates in EventInfoModel.
     */
    public float getCrossLongitude() {
        return crossLongitude;
    }

    public void setCrossLongitude(float crossLongitude) {
        this.crossLongitude = crossLongitude;
    }

    public float getCrossLatitude() {
        return crossLatitude;
    }

    public void setCrossLatitude(float crossLatitude) {
        this.crossLatitude = crossLatitude;
    }

    public String getCrossRoadCode() {
        return crossRoadCode;
    }

    public void setCrossRoadCode(String crossRoadCode) {
        this.crossRoadCode = crossRoadCode;
    }

    public String getCrossRoadName() {
        return crossRoadName;
    }

    public void setCrossRoadName(String crossRoadName) {
        this.crossRoadName = crossRoadName;
    }

    /**
     * Reads the isUser field; the bean property seen through this getter and setIsUse is isUse,
     * not isUser.
     */
    public int getIsUse() {
        return isUser;
    }

    public void setIsUse(int use) {
        isUser = use;
    }

    /**
     * 交叉点名称
     */
    private String crossName;
    /**
     * 桩号
     */
    private String crossPileNo;
    /**
     * 桩号距离
     */
    private int crossPileDistance;
    /**
     * 经度
     */
    private float crossLongitude;

    /**
     * Latitude counterpart of crossLongitude, with the same float precision.
     */
    private float crossLatitude;
    private String crossRoadCode;
    private String crossRoadName;
    private int isUser;


}
