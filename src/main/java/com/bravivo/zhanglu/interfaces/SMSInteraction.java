/*
 * Single-method callback that receives a code value as a string.
 */
package com.bravivo.zhanglu.interfaces;

public interface SMSInteraction {
    void setCodeValue(String code);
}
