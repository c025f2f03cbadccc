/*
 * Result of a submission as an integer state code plus message text; a fresh instance has state 0
 * and a null message.
 */
package com.bravivo.zhanglu.model;

/**
 * 提交结果，State 为 1 表示成功
 */
public class EditedResultInfo {
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
