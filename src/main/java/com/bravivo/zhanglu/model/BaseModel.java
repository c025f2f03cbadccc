/*
 * Empty class that declares no fields or methods.
 */
package com.bravivo.zhanglu.model;

public class BaseModel {
}
