/*
 * Holds one person linked to a vehicle-use record, with a name and telephone, as a plain mutable
 * bean. Its four strings are read and written through simple accessors, with no checks.
 */
package com.bravivo.zhanglu.model;

public class IntVclUserInfo {
    private String recordUID;
    /**
     * Stores only the identifier string of the related record, not an object. Nothing here checks
     * it against any IntVclDrivedRecordInfo recordUID.
     */
    private String vclUsedRecordUID;
    private String vclUserTel;
    private String vclUserName;

    public String getRecordUID() {
        return recordUID;
    }

    public void setRecordUID(String recordUID) {
        this.recordUID = recordUID;
    }

    public String getVclUsedRecordUID() {
        return vclUsedRecordUID;
    }

    public void setVclUsedRecordUID(String vclUsedRecordUID) {
        this.vclUsedRecordUID = vclUsedRecordUID;
    }

    public String getVclUserName() {
        return vclUserName;
    }

    public void setVclUserName(String vclUserName) {
        this.vclUserName = vclUserName;
    }

    public String getVclUserTel() {
        return vclUserTel;
    }

    public void setVclUserTel(String vclUserTel) {
        this.vclUserTel = vclUserTel;
    }
}
