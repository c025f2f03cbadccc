/*
 * Plain data holder for one vehicle's detail: its type, owner, responsible person with that
 * person's phone number, and license code, all kept as strings with getter and setter pairs and no
 * checks.
 */
package com.bravivo.zhanglu.model;

/**
 * 两客一危车辆详情
 */
public class BusDangerDetail {
    /**
     * Vehicle type is held as text here, unlike the integer type code in the internal vehicle
     * dynamic record.
     */
    private String vehicleType;
    private String ownerName;
    private String principalName;
    private String principalTelephone;
    private String licenseCode;

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public String getPrincipalTelephone() {
        return principalTelephone;
    }

    public void setPrincipalTelephone(String principalTelephone) {
        this.principalTelephone = principalTelephone;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }
}
