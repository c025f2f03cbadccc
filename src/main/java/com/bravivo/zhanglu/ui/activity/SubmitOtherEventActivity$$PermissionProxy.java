package com.bravivo.zhanglu.ui.activity;

import com.zhy.m.permission.PermissionProxy;

/**
 * Sends permission results for request code 1, the activity's CAMERA_PHOTO, to its grant and deny
 * methods. Other codes are ignored, and no rationale is ever shown.
 */
public class SubmitOtherEventActivity$$PermissionProxy implements PermissionProxy<SubmitOtherEventActivity> {

    @Override
    public void grant(SubmitOtherEventActivity source, int requestCode) {
        switch (requestCode) {
            case 1:
                source.requestCameraSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(SubmitOtherEventActivity source, int requestCode) {
        switch (requestCode) {
            case 1:
                source.requestCameraFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(SubmitOtherEventActivity source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
