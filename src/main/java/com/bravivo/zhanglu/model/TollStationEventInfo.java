package com.bravivo.zhanglu.model;

/**
 * 收费站事件（暂无界面使用）
 */
public class TollStationEventInfo {
}
