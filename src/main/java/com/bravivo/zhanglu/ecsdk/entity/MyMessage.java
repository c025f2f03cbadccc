/*
 * Wraps a MessageColumn together with an item type. This fits the adapter library's
 * MultiItemEntity contract, which reads getItemType to choose a row layout.
 */
package com.bravivo.zhanglu.ecsdk.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyMessage implements MultiItemEntity {

    private MessageColumn messageColumn;
    private int itemType;
    public MyMessage() {
    }

    public MyMessage(MessageColumn messageColumn, int itemType) {
        this.messageColumn = messageColumn;
        this.itemType = itemType;
    }

    public MessageColumn getMessageColumn() {
        return messageColumn;
    }

    public void setMessageColumn(MessageColumn messageColumn) {
        this.messageColumn = messageColumn;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the type given to the constructor or to setItemType. It returns 0 if neither was
     * used.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
