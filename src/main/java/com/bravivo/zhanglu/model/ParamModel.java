/*
 * Immutable name and value pair; both fields are set only by the constructor and have no setters.
 */
package com.bravivo.zhanglu.model;

/**
 * 请求参数，列表转成 JSON 后作为 dataValue 提交：[{"name":..,"value":..}]
 */
public class ParamModel {
    private String name;
    private String value;

    public ParamModel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
