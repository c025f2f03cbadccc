/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.bravivo.zhanglu.ecsdk.event;

public class EventConnectState {
}
