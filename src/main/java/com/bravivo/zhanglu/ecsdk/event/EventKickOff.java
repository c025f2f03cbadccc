/*
 * Event carrying the kick-off message text, set once in the constructor with no setter.
 */
package com.bravivo.zhanglu.ecsdk.event;

/**
 * 账号在其他设备登录（被踢下线），携带SDK给出的提示信息
 */
public class EventKickOff {
    private String errorMsg;

    public EventKickOff(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
