/*
 * Carries only the VIN of a pushed vehicle, set and read through one accessor pair.
 */
package com.bravivo.zhanglu.model;

/**
 * 推送的离开的两客一危车辆
 */
public class SocketPushBusDanger {
    private String vin;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
