/*
 * Holds one home-page entry as a mutable bean: identifiers, name, parent identifier, description,
 * order and system values, plus enable and selection flags. It can be built empty or with seven
 * values, after which fields are set through plain accessors.
 */
package com.bravivo.zhanglu.model;

public class SysHomePageManageInfo {
    /**
     * Leaves strings null, the ints 0 and both flags false.
     */
    public SysHomePageManageInfo() {

    }

    /**
     * Sets seven fields but not isEnable or isSelected, so both start false until their setters
     * are called.
     */
    public SysHomePageManageInfo(String pageUID, String pageName, String pagePatentUID, String description, int orderNo, int sysType, String systemCode) {
        this.pageUID = pageUID;
        this.pageName = pageName;
        this.pagePatentUID = pagePatentUID;
        this.description = description;
        this.orderNo = orderNo;
        this.sysType = sysType;
        this.systemCode = systemCode;
    }

    private String pageUID;
    private String pageName;
    /**
     * Holds the parent page as an identifier string only, with no linked object.
     */
    private String pagePatentUID;
    private String description;
    /**
     * Stored as given, with no check for duplicate or negative values.
     */
    private int orderNo;
    private int sysType;
    private String systemCode;
    private boolean isEnable;
    private boolean isSelected;

    public String getPageUID() {
        return pageUID;
    }

    public void setPageUID(String pageUID) {
        this.pageUID = pageUID;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPagePatentUID() {
        return pagePatentUID;
    }

    public void setPagePatentUID(String pagePatentUID) {
        this.pagePatentUID = pagePatentUID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public int getSysType() {
        return sysType;
    }

    public void setSysType(int sysType) {
        this.sysType = sysType;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    /**
     * The getter is named isEnable but the setter setIsEnable, and the same pattern holds for
     * isSelected. Tools that pair accessors by JavaBeans naming see property "enable" for the
     * getter and "isEnable" for the setter, so they do not match them as one read-write property.
     */
    public boolean isEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }
}
