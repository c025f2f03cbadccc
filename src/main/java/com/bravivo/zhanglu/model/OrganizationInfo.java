/*
 * Holds one organization entry as a mutable bean: identifiers, name, number, parent identifier,
 * creation data, a system flag and a remark. The fields are public, so code can skip the
 * accessors. The accessors only copy values in and out.
 */
package com.bravivo.zhanglu.model;

public class OrganizationInfo {

    public String OrgUID;
    public String OrgName;
    public String OrgNo;
    /**
     * Refers to the parent only by identifier string, with no linked object. Resolving or checking
     * the parent is left to callers.
     */
    public String OrgParentUID;
    public String CreatTime;
    public String Creator;
    /**
     * Defaults to false. Its accessors are named isSystemOrg and setSystemOrg, not after the
     * capitalised field.
     */
    public boolean IsSystemOrg;
    public String Remark;

    public String getOrgUID() {
        return OrgUID;
    }

    public void setOrgUID(String orgUID) {
        OrgUID = orgUID;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public String getOrgNo() {
        return OrgNo;
    }

    public void setOrgNo(String orgNo) {
        OrgNo = orgNo;
    }

    public String getOrgParentUID() {
        return OrgParentUID;
    }

    public void setOrgParentUID(String orgParentUID) {
        OrgParentUID = orgParentUID;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    public boolean isSystemOrg() {
        return IsSystemOrg;
    }

    public void setSystemOrg(boolean systemOrg) {
        IsSystemOrg = systemOrg;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
