/*
 * Holds seven on/off flags, one for each kind of alarm, each with a getter and setter. Every flag
 * starts false, so a new instance has all of them off until a setter sets one true.
 */
package com.bravivo.zhanglu.model;

public class AlarmContent {
    private boolean highwaysVehicleAlarm;
    private boolean administrativeVehicleAlarm;
    private boolean trafficAccidentAlarm;
    private boolean rescueVehicleAlarm;
    private boolean curingVehicleAlarm;
    private boolean busDangerousAlarm;
    private boolean constructionEventAlarm;

    /**
     * The getters follow the boolean "is" naming form, so bean-style tools see the properties by
     * the field names.
     */
    public boolean isHighwaysVehicleAlarm() {
        return highwaysVehicleAlarm;
    }

    public void setHighwaysVehicleAlarm(boolean highwaysVehicleAlarm) {
        this.highwaysVehicleAlarm = highwaysVehicleAlarm;
    }

    public boolean isAdministrativeVehicleAlarm() {
        return administrativeVehicleAlarm;
    }

    public void setAdministrativeVehicleAlarm(boolean administrativeVehicleAlarm) {
        this.administrativeVehicleAlarm = administrativeVehicleAlarm;
    }

    public boolean isTrafficAccidentAlarm() {
        return trafficAccidentAlarm;
    }

    public void setTrafficAccidentAlarm(boolean trafficAccidentAlarm) {
        this.trafficAccidentAlarm = trafficAccidentAlarm;
    }

    public boolean isRescueVehicleAlarm() {
        return rescueVehicleAlarm;
    }

    public void setRescueVehicleAlarm(boolean rescueVehicleAlarm) {
        this.rescueVehicleAlarm = rescueVehicleAlarm;
    }

    public boolean isCuringVehicleAlarm() {
        return curingVehicleAlarm;
    }

    public void setCuringVehicleAlarm(boolean curingVehicleAlarm) {
        this.curingVehicleAlarm = curingVehicleAlarm;
    }

    public boolean isBusDangerousAlarm() {
        return busDangerousAlarm;
    }

    public void setBusDangerousAlarm(boolean busDangerousAlarm) {
        this.busDangerousAlarm = busDangerousAlarm;
    }

    public boolean isConstructionEventAlarm() {
        return constructionEventAlarm;
    }

    public void setConstructionEventAlarm(boolean constructionEventAlarm) {
        this.constructionEventAlarm = constructionEventAlarm;
    }
}
