/*
 * Data holder for one historical trajectory: its direction, its name, its begin and end times kept
 * as strings, and the list of dynamic data points for the vehicle. The fields are public and also
 * have getters and setters, so they can be read either way.
 */
package com.bravivo.zhanglu.model;

import java.util.List;

public class BDHistoryTrajectory {
    public int Direction;
    public String TrajectoryName;
    public String BeginTime;
    public String EndTime;
    public List<BusDangerousDynamicData> VehicleDynamicData;

    public int getDirection() {
        return Direction;
    }

    public void setDirection(int direction) {
        Direction = direction;
    }

    public String getTrajectoryName() {
        return TrajectoryName;
    }

    public void setTrajectoryName(String trajectoryName) {
        TrajectoryName = trajectoryName;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public List<BusDangerousDynamicData> getVehicleDynamicData() {
        return VehicleDynamicData;
    }

    /**
     * The list is stored by reference, not copied, and stays null until set.
     */
    public void setVehicleDynamicData(List<BusDangerousDynamicData> vehicleDynamicData) {
        VehicleDynamicData = vehicleDynamicData;
    }
}
