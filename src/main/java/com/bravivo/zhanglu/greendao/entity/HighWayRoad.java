/*
 * Entity for one road record: a String id, a one-byte type and the route serialized as a JSON
 * string.
 */
package com.bravivo.zhanglu.greendao.entity;

/**
 * 高速公路：roadJson为整条路线的JSON
 */
public class HighWayRoad {
    private String roadUID;
    /**
     * Because the type is a byte, only values from -128 to 127 fit; a wider int cast into it wraps
     * around.
     */
    private byte roadType;
    private String roadJson;

    public HighWayRoad(String roadUID, byte roadType, String roadJson) {
        this.roadUID = roadUID;
        this.roadType = roadType;
        this.roadJson = roadJson;
    }

    public HighWayRoad() {
    }

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    public byte getRoadType() {
        return roadType;
    }

    public void setRoadType(byte roadType) {
        this.roadType = roadType;
    }

    public String getRoadJson() {
        return roadJson;
    }

    public void setRoadJson(String roadJson) {
        this.roadJson = roadJson;
    }
}
