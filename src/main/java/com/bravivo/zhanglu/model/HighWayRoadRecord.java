/*
 * Describes one highway road: its identifiers and code, a name and integer type, a main pile plus
 * begin and end piles each paired with an int distance, the owning system code and a list of toll
 * stations. All fields are public and every accessor only reads or writes its field, so a direct
 * field write and a setter call have the same effect.
 */
package com.bravivo.zhanglu.model;

import java.util.List;

/*
* 道路信息
* */
public class HighWayRoadRecord {
    public String RoadUID;

    public String getRoadUID() {
        return RoadUID;
    }

    public void setRoadUID(String roadUID) {
        RoadUID = roadUID;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    public String SystemUID;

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

    /**
     * Pile text and distance are kept apart: LinkMainPileNo with LinkMainPileDistance, BeginPileNo
     * with BeginPileDistance and EndPileNo with EndPileDistance must be read as pairs.
     */
    public String getLinkMainPileNo() {
        return LinkMainPileNo;
    }

    public void setLinkMainPileNo(String linkMainPileNo) {
        LinkMainPileNo = linkMainPileNo;
    }

    public int getLinkMainPileDistance() {
        return LinkMainPileDistance;
    }

    public void setLinkMainPileDistance(int linkMainPileDistance) {
        LinkMainPileDistance = linkMainPileDistance;
    }

    public String getBeginPileNo() {
        return BeginPileNo;
    }

    public void setBeginPileNo(String beginPileNo) {
        BeginPileNo = beginPileNo;
    }

    /**
     * An unset distance reads 0, the same as an explicit zero.
     */
    public int getBeginPileDistance() {
        return BeginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance) {
        BeginPileDistance = beginPileDistance;
    }

    public String getEndPileNo() {
        return EndPileNo;
    }

    public void setEndPileNo(String endPileNo) {
        EndPileNo = endPileNo;
    }

    public int getEndPileDistance() {
        return EndPileDistance;
    }

    public void setEndPileDistance(int endPileDistance) {
        EndPileDistance = endPileDistance;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    /**
     * Returns the stored list itself, so adding or removing stations through it changes this
     * record; it is null until setTollStationList is called.
     */
    public List<TollStationModel> getTollStationList() {
        return TollStationList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes by the caller show
     * through.
     */
    public void setTollStationList(List<TollStationModel> tollStationList) {
        TollStationList = tollStationList;
    }

    public String getRoadCode() {
        return RoadCode;
    }

    public void setRoadCode(String roadCode) {
        RoadCode = roadCode;
    }

    /**
     * 道路名称
     */
    public String RoadName;
    /**
     * 道路类型
     */
    public int RoadType;
    /**
     * LinkMainPileNo：主桩号
     */
    public String LinkMainPileNo;
    /**
     * LinkMainPileDistance：主桩号距离
     */
    public int LinkMainPileDistance;
    /**
     * BeginPileNo：起点桩
     */
    public String BeginPileNo;
    /**
     * BeginPileDistance：起点桩距离
     */
    public int BeginPileDistance;
    /**
     * EndPileNo：结束桩
     */
    public String EndPileNo;
    /**
     * EndPileDistance：结束桩距离
     */
    public int EndPileDistance;

    public List<TollStationModel> TollStationList;

    public String RoadCode;
    /**
     * 所属系统
     */
    public String SystemCode;
}
