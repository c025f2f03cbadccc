/*
 * Has no fields, so the type alone carries the meaning, a photo-compression signal.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 压缩图片事件
 */
public class EventCompressPhoto {
    public EventCompressPhoto() {
    }
}
