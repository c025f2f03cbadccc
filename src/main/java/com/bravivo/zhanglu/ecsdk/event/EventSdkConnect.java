/*
 * Event carrying one connection result code, set once at construction with no setter.
 */
package com.bravivo.zhanglu.ecsdk.event;

/**
 * SDK连接结果：200成功，-1登录参数无效，-3初始化失败，其他为SDK错误码
 */
public class EventSdkConnect {
    private int errorCode;

    public EventSdkConnect(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
