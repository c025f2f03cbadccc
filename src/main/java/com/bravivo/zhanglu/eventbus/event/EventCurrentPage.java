/*
 * Event holding a page number that is stored unchecked, so values below 1 pass through.
 */
package com.bravivo.zhanglu.eventbus.event;

/**
 * 事件管理当前页事件，页码从 1 开始
 */
public class EventCurrentPage {
    private int currentPage;

    public EventCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
