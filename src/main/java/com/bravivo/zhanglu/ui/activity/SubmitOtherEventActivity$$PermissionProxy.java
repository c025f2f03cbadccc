package com.bravivo.zhanglu.ui.activity;

/**
 * The activity inherits its CAMERA_PHOTO grant and deny methods, so it inherits their routing too.
 */
public class SubmitOtherEventActivity$$PermissionProxy extends PhotoVideoReportActivity$$PermissionProxy {
}
