/*
 * Describes one road for merged display: identifiers, code, name, a byte type, begin and end piles
 * with int distances, the list of merged items along it and the road's direction records. The
 * lists are stored and returned by reference, so the record and its caller share them.
 */
package com.bravivo.zhanglu.model;

import java.util.List;

/**
 * 道路合并信息
 */
public class HighwayMergeRoadRecord {
    private String roadUID;
    private String systemUID;

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }


    public String getRoadCode() {
        return roadCode;
    }

    public void setRoadCode(String roadCode) {
        this.roadCode = roadCode;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    /**
     * roadType is a byte, unlike the int RoadType in HighWayRoadRecord, so it ranges from -128 to
     * 127; copying an int of 200 needs a cast and yields -56.
     */
    public byte getRoadType() {
        return roadType;
    }

    public void setRoadType(byte roadType) {
        this.roadType = roadType;
    }

    public String getBeginPileNo() {
        return beginPileNo;
    }

    public void setBeginPileNo(String beginPileNo) {
        this.beginPileNo = beginPileNo;
    }

    public int getBeginPileDistance() {
        return beginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance) {
        this.beginPileDistance = beginPileDistance;
    }

    public String getEndPileNo() {
        return endPileNo;
    }

    public void setEndPileNo(String endPileNo) {
        this.endPileNo = endPileNo;
    }

    public int getEndPileDistance() {
        return endPileDistance;
    }

    public void setEndPileDistance(int endPileDistance) {
        this.endPileDistance = endPileDistance;
    }

    /**
     * Each entry reports its own mergeType through getItemType, so the entries can carry different
     * view types within one list.
     */
    public List<HighwayMergeInfo> getMergeInfoList() {
        return mergeInfoList;
    }

    public void setMergeInfoList(List<HighwayMergeInfo> mergeInfoList) {
        this.mergeInfoList = mergeInfoList;
    }

    /**
     * Null until set; each entry has its own RoadUID field, which nothing here checks against this
     * record's roadUID.
     */
    public List<HighWayRoadRecordDirectionInfo> getHighWayRoadDirectionList() {
        return highWayRoadDirectionList;
    }

    public void setHighWayRoadDirectionList(List<HighWayRoadRecordDirectionInfo> highWayRoadDirectionList) {
        this.highWayRoadDirectionList = highWayRoadDirectionList;
    }

    /**
     * 道路编码
     */
    private String roadCode;
    private String roadName;
    private byte roadType;
    private String beginPileNo;
    private int beginPileDistance;
    private String endPileNo;
    private int endPileDistance;
    private List<HighwayMergeInfo> mergeInfoList;

    /**
     * 方向实体
     */
    private List<HighWayRoadRecordDirectionInfo> highWayRoadDirectionList;

}
