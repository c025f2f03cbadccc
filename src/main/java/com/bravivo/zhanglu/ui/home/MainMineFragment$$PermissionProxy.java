/*
 * Routes MainMineFragment's permission results by request code: for code 1, a grant calls
 * requestCameraSuccess and a denial calls requestCameraFailed. Any other code does nothing, and no
 * rationale is ever shown because needShowRationale returns false and rationale is empty.
 */
package com.bravivo.zhanglu.ui.home;

import com.zhy.m.permission.PermissionProxy;

public class MainMineFragment$$PermissionProxy implements PermissionProxy<com.bravivo.zhanglu.ui.home.MainMineFragment> {
  @Override
  public void grant(com.bravivo.zhanglu.ui.home.MainMineFragment source, int requestCode) {
    // Case 1 must match the code passed to MPermissions.requestPermissions and the values in
    // @PermissionGrant(1) and @PermissionDenied(1) in the fragment.
    switch(requestCode) {
      case 1:
        source.requestCameraSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(com.bravivo.zhanglu.ui.home.MainMineFragment source, int requestCode) {
    switch(requestCode) {
      case 1:
        source.requestCameraFailed();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(com.bravivo.zhanglu.ui.home.MainMineFragment source, int requestCode) {

  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
