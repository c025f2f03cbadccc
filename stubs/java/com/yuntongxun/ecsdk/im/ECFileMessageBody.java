// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): a file sent with a message (its name, where the device keeps it, where it can be fetched).
package com.yuntongxun.ecsdk.im;

import com.yuntongxun.ecsdk.ECMessageBody;

public class ECFileMessageBody extends ECMessageBody {
    private String fileName;
    private String localUrl;
    private String remoteUrl;

    public String getFileName() {
        return fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
