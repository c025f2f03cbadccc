package com.bravivo.zhanglu.ui.activity;

import com.zhy.m.permission.PermissionProxy;

/**
 * Sends permission results for request code 1, the activity's CAMERA_PHOTO, to its grant and deny
 * methods. Other codes are ignored, and no rationale is ever shown.
 */
public class PhotoVideoReportActivity$$PermissionProxy implements PermissionProxy<PhotoVideoReportActivity> {

    @Override
    public void grant(PhotoVideoReportActivity source, int requestCode) {
        switch (requestCode) {
            case 1:
                source.requestCameraSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(PhotoVideoReportActivity source, int requestCode) {
        switch (requestCode) {
            case 1:
                source.requestCameraFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(PhotoVideoReportActivity source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
