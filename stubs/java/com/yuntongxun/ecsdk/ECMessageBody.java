// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): the content of a message (text, file, voice).
package com.yuntongxun.ecsdk;

public abstract class ECMessageBody {
}
