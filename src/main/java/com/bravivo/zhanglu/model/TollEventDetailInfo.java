/*
 * Holds one toll-station event as a mutable bean. It has identifiers, a byte event type,
 * occurrence and record times, description, and picture and video data, both as raw strings and as
 * path lists. It also holds a nested TollStationModel. The fields are public, and the accessors
 * copy references without validating or copying anything.
 */
package com.bravivo.zhanglu.model;

import java.util.Date;
import java.util.List;

/**
 * 事件详情
 */
public class TollEventDetailInfo {
    public String EventUID;
    public String SystemUID;
    public String TollStationUID;
    public String TollStationName;
    /**
     * A byte from -128 to 127, stored as given; the default is 0.
     */
    public byte EventType;
    public String DutyMonitor;
    /**
     * java.util.Date is mutable, and the getter returns the stored instance, so changes made
     * through it alter this event. RecordTime behaves the same way.
     */
    public Date OccurTime;
    public String EventDescription;
    /**
     * PicturesInfo and VideoInfo are kept as raw strings beside picturePath and videoPath. Nothing
     * here fills the lists from the strings or keeps them in step.
     */
    public String PicturesInfo;
    public String VideoInfo;
    public String RecordUserUID;
    public Date RecordTime;
    public String SystemCode;
    /**
     * Set separately from TollStationUID and TollStationName, so nothing ensures the nested object
     * and those two strings describe the same station.
     */
    public TollStationModel TollStationInfo;//收费站详情
    /**
     * Both path lists are null until set. Their getters return the stored list itself, so changes
     * through the result alter this event.
     */
    public List<String> picturePath;
    public List<String> videoPath;

    public String getEventUID() {
        return EventUID;
    }

    public void setEventUID(String eventUID) {
        EventUID = eventUID;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    public String getTollStationUID() {
        return TollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        TollStationUID = tollStationUID;
    }

    public byte getEventType() {
        return EventType;
    }

    public void setEventType(byte eventType) {
        EventType = eventType;
    }

    public String getDutyMonitor() {
        return DutyMonitor;
    }

    public void setDutyMonitor(String dutyMonitor) {
        DutyMonitor = dutyMonitor;
    }

    public Date getOccurTime() {
        return OccurTime;
    }

    public void setOccurTime(Date occurTime) {
        OccurTime = occurTime;
    }

    public String getEventDescription() {
        return EventDescription;
    }

    public void setEventDescription(String eventDescription) {
        EventDescription = eventDescription;
    }

    public String getPicturesInfo() {
        return PicturesInfo;
    }

    public void setPicturesInfo(String picturesInfo) {
        PicturesInfo = picturesInfo;
    }

    public String getVideoInfo() {
        return VideoInfo;
    }

    public void setVideoInfo(String videoInfo) {
        VideoInfo = videoInfo;
    }

    public String getRecordUserUID() {
        return RecordUserUID;
    }

    public void setRecordUserUID(String recordUserUID) {
        RecordUserUID = recordUserUID;
    }

    public Date getRecordTime() {
        return RecordTime;
    }

    /**
     * Spells out java.util.Date in full, but it is the same type as the imported Date used by the
     * getter.
     */
    public void setRecordTime(java.util.Date recordTime) {
        RecordTime = recordTime;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getTollStationName() {
        return TollStationName;
    }

    public void setTollStationName(String tollStationName) {
        TollStationName = tollStationName;
    }

    public TollStationModel getTollStationInfo() {
        return TollStationInfo;
    }

    public void setTollStationInfo(TollStationModel tollStationInfo) {
        TollStationInfo = tollStationInfo;
    }

    public List<String> getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(List<String> picturePath) {
        this.picturePath = picturePath;
    }

    public List<String> getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(List<String> videoPath) {
        this.videoPath = videoPath;
    }
}
