/*
 * Holds one user-to-page link as a mutable bean and serves as a list item for the
 * BaseRecyclerViewAdapterHelper library through its MultiItemEntity interface. Apart from
 * itemType, the values are strings with plain accessors.
 */
package com.bravivo.zhanglu.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SysUserPageInfo implements MultiItemEntity{
    private String UserUID;
    private String PageUID;
    private String PageName;
    private String pageCode;
    /**
     * Starts at 1, so every instance reports type 1 unless setItemType changes it.
     */
    private int itemType = 1;

    public String getUserUID() {
        return UserUID;
    }

    public void setUserUID(String userUID) {
        UserUID = userUID;
    }

    public String getPageUID() {
        return PageUID;
    }

    public void setPageUID(String pageUID) {
        PageUID = pageUID;
    }

    public String getPageName() {
        return PageName;
    }

    public void setPageName(String pageName) {
        PageName = pageName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The MultiItemEntity method through which the library's multi-type adapters read the view
     * type of this item; it returns whatever itemType holds.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }
}
