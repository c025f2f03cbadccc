/*
 * Carries one traffic incident as a plain bean: identifiers for the incident, road and system,
 * integer codes for state, type, parent type, level, source and direction, begin and end piles
 * each with an int distance, coordinates, four timestamps and who recorded it. Every field has a
 * getter and setter that store or return it as given, with no checks or conversion. Numeric codes
 * sit beside display strings such as the direction and type names, which are set separately, so
 * nothing here keeps a code and its name in step. Only roadUID is public; all other state goes
 * through the accessors.
 */
package com.bravivo.zhanglu.model;

import java.util.Date;

/**
 * 事件信息
 */
public class EventInfoModel {
    /**
     * Null until set; nothing here generates it.
     */
    private String incidentUID;

    /**
     * 道路UID
     */
    public String roadUID;
    /**
     * 系统UID
     */
    private String systemUID;
    public String getIncidentUID() {
        return incidentUID;
    }

    public void setIncidentUID(String incidentUID) {
        this.incidentUID = incidentUID;
    }
    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }
    /**
     * Returns the public roadUID field, which callers may also assign directly without going
     * through setRoadUID.
     */
    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }
    public int getState() {
        return state;
    }

    /**
     * Stores the raw state code unchecked; an unset model reports 0, which cannot be told apart
     * from a state set to 0.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 事件状态
     */
    private int state;

    /**
     *事件类型
     */
    private int incidentType;

    /**
     * incidentType and incidentParentType are independent ints; nothing ties a type to its parent,
     * so the caller must set both.
     */
    public int getIncidentType() {
        return incidentType;
    }

    public void setIncidentType(int incidentType) {
        this.incidentType = incidentType;
    }

    /**
     * 父类型
     */
    private int incidentParentType;

    public int getIncidentParentType() {
        return incidentParentType;
    }

    public void setIncidentParentType(int incidentParentType) {
        this.incidentParentType = incidentParentType;
    }
    /**
     * incidentLevel 事件等级
     */
    private int incidentLevel;

    public int getIncidentLevel() {
        return incidentLevel;
    }

    public void setIncidentLevel(int incidentLevel) {
        this.incidentLevel = incidentLevel;
    }
    /**
     * incidentSource：事件来源
     */
    private int incidentSource;

    public int getIncidentSource() {
        return incidentSource;
    }

    public void setIncidentSource(int incidentSource) {
        this.incidentSource = incidentSource;
    }
    /**
     * incidentDetail 事件详情
     */
    private String incidentDetail;

    public String getIncidentDetail() {
        return incidentDetail;
    }

    public void setIncidentDetail(String incidentDetail) {
        this.incidentDetail = incidentDetail;
    }

    /**
     * Sits with recordUserName, recordUserOrgUID and recordUserOrgName, which are set
     * independently; changing one updates none of the others.
     */
    private String recordUserUID;

    public String getRecordUserUID() {
        return recordUserUID;
    }

    public void setRecordUserUID(String recordUserUID) {
        this.recordUserUID = recordUserUID;
    }
    /**
     * 发生时间
     */
    private Date occurTime;

    /**
     * Returns the stored Date object itself, not a copy, so changing it with setTime alters this
     * event; the same holds for endTime, recordTime and actualEndTime.
     */
    public Date getOccurTime() {
        return occurTime;
    }

    /**
     * Keeps the caller's Date reference, so later changes by the caller show through here; no
     * check orders occurTime before endTime.
     */
    public void setOccurTime(Date occurTime) {
        this.occurTime = occurTime;
    }
    /**
     * 结束时间
     */
    private Date endTime;

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
    /**
     * roadCode：公路编码
     */
    private String roadCode;

    public String getRoadCode() {
        return roadCode;
    }

    public void setRoadCode(String roadCode) {
        this.roadCode = roadCode;
    }

    /**
     * Bean introspection names this property roadDerection after the getter, so reflective lookups
     * must use that spelling.
     */
    public int getRoadDerection() {
        return roadDerection;
    }

    public void setRoadDerection(int roadDerection) {
        this.roadDerection = roadDerection;
    }

    private int roadDerection;
    /**
     * beginPile：开始桩
     */
    private String beginPile;

    /**
     * Pile text and its int distance are separate fields, so beginPile and beginPileDistance must
     * be read together to place the start, and endPile with endPileDistance for the end.
     */
    public String getBeginPile() {
        return beginPile;
    }

    public void setBeginPile(String beginPile) {
        this.beginPile = beginPile;
    }
    /**
     * beginPileDistance：开始桩距离
     */
    private int beginPileDistance;

    public int getBeginPileDistance() {
        return beginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance) {
        this.beginPileDistance = beginPileDistance;
    }
    /**
     * endPile：结束桩
     */
    private String endPile;

    public String getEndPile() {
        return endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }
    /**
     * endPileDistance：结束桩距离
     */
    private int endPileDistance;

    public int getEndPileDistance() {
        return endPileDistance;
    }

    public void setEndPileDistance(int endPileDistance) {
        this.endPileDistance = endPileDistance;
    }
    /**
     * longitude：经度
     */
    private double longitude;

    /**
     * Unset coordinates read as 0.0, so a model never given a position reports 0.0, 0.0 rather
     * than null.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    /**
     * latitude 纬度
     */
    private double latitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * 录入时间
     */
    private Date recordTime;

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }
    /**
     * systemCode：来源系统
     */
    private String systemCode;

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }
    /**
     * recordUserName：录入人名称
     */
    private String recordUserName;

    public String getRecordUserName() {
        return recordUserName;
    }

    public void setRecordUserName(String recordUserName) {
        this.recordUserName = recordUserName;
    }
    /**
     * recordUserOrgUID：录入人机构UID
     */
    private String recordUserOrgUID;

    public String getRecordUserOrgUID() {
        return recordUserOrgUID;
    }

    public void setRecordUserOrgUID(String recordUserOrgUID) {
        this.recordUserOrgUID = recordUserOrgUID;
    }
    /**
     * recordUserOrgName：录入人机构名称
     */
    private String recordUserOrgName;

    public String getRecordUserOrgName() {
        return recordUserOrgName;
    }

    public void setRecordUserOrgName(String recordUserOrgName) {
        this.recordUserOrgName = recordUserOrgName;
    }
    /**
     * 事件描述
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    /**
     * dealDetail  处理详情
     */
    private String dealDetail;

    public String getDealDetail() {
        return dealDetail;
    }

    public void setDealDetail(String dealDetail) {
        this.dealDetail = dealDetail;
    }
    /**
     * 是否为匝道
     */
    private boolean isRamp;

    /**
     * Named getIsRamp rather than isRamp, so JavaBeans introspection sees a property called
     * isRamp; it reads false until setIsRamp(true).
     */
    public boolean getIsRamp() {
        return isRamp;
    }

    public void setIsRamp(boolean ramp) {
        isRamp = ramp;
    }

    public String getRoadDerectionName() {
        return roadDerectionName;
    }

    public void setRoadDerectionName(String roadDerectionName) {
        this.roadDerectionName = roadDerectionName;
    }

    /**
     * 方向名称
     */
    private String roadDerectionName;

    /**
     * 事件类型名称
     */
    private String incidentTypeName;

    public String getIncidentTypeName() {
        return incidentTypeName;
    }

    public void setIncidentTypeName(String incidentTypeName) {
        this.incidentTypeName = incidentTypeName;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    /**
     * 道路名称
     */
    private String roadName;

    /**
     * 事件实际结束时间
     */
    private Date actualEndTime;

    public Date getActualEndTime() {
        return actualEndTime;
    }

    /**
     * Stored apart from endTime; setting one never changes the other, so the two may hold
     * different instants or either may be null.
     */
    public void setActualEndTime(Date dateTime) {
        actualEndTime = dateTime;
    }
}
