// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): the result of a call, errorCode 200 on success.
package com.yuntongxun.ecsdk;

public class ECError {
    public int errorCode;
    public String errorMsg;

    public ECError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
