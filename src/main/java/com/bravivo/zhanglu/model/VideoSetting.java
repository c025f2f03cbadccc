/*
 * Holds only a list of video picture paths as strings, which stays null until its setter runs.
 */
package com.bravivo.zhanglu.model;

import java.util.List;

/**
 * 摄像头设备数据
 */
public class VideoSetting {
    private List<String> videoPictures;

    public List<String> getVideoPictures() {
        return videoPictures;
    }

    public void setVideoPictures(List<String> videoPictures) {
        this.videoPictures = videoPictures;
    }
}
