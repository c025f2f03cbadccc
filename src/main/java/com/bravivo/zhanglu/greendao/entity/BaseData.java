/*
 * Key-value row entity with a String key and a String value, built in one constructor call or
 * through setters.
 */
package com.bravivo.zhanglu.greendao.entity;

/**
 * 基础数据：键值对，值为JSON文本
 */
public class BaseData {
    private String key;
    private String value;

    public BaseData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public BaseData() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
