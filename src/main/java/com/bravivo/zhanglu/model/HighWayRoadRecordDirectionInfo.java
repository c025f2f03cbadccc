/*
 * Links one road, by RoadUID, to one integer direction code with its text description and owning
 * system code; since each instance holds a single direction, a road with two directions needs two
 * of these. Fields are public and the accessors just read or write them.
 */
package com.bravivo.zhanglu.model;

/**
 * 道路方向实体
 */
public class HighWayRoadRecordDirectionInfo {
    /**
     * 方向Uid
     */
    public String DirectionUID;

    public String getDirectionUID() {
        return DirectionUID;
    }

    public void setDirectionUID(String directionUID) {
        DirectionUID = directionUID;
    }

    public String getRoadUID() {
        return RoadUID;
    }

    public void setRoadUID(String roadUID) {
        RoadUID = roadUID;
    }

    /**
     * The direction is an int code with no range check; unset, it reads 0.
     */
    public int getRoadDirection() {
        return RoadDirection;
    }

    public void setRoadDirection(int roadDirection) {
        RoadDirection = roadDirection;
    }

    public String getDirectionDescription() {
        return DirectionDescription;
    }

    public void setDirectionDescription(String directionDescription) {
        DirectionDescription = directionDescription;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    /**
     * 道路Uid
     */
    public String RoadUID;
    /**
     * 道路方向
     */
    public int RoadDirection;
    /**
     * 方向描述
     */
    public String DirectionDescription;
    /**
     * 所属系统
     */
    public String SystemCode;
}
