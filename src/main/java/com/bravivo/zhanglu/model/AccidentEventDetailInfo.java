package com.bravivo.zhanglu.model;

/**
 * 交通事故事件详情（暂无界面使用）
 */
public class AccidentEventDetailInfo {
}
