/*
 * Carries an optional message string, which stays null until setMessage is called.
 */
package com.bravivo.zhanglu.eventbus.event;

public class EventToLogin {

    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
