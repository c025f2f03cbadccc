/*
 * Routes permission results for SplashActivity by request code: a grant for code 2 calls
 * requestSuccess, a denial calls requestFailed, and other codes are ignored.
 */
package com.bravivo.zhanglu.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class SplashActivity$$PermissionProxy implements PermissionProxy<SplashActivity> {
    @Override
    public void grant(SplashActivity instance, int requestCode) {
        switch (requestCode) {
            case 2:
                instance.requestSuccess();
                break;
        }
    }

    @Override
    public void denied(SplashActivity instance, int requestCode) {
        switch (requestCode) {
            case 2:
                instance.requestFailed();
                break;
        }
    }

    @Override
    public void rationale(SplashActivity instance, int requestCode) {

    }

    /**
     * Always false, so no rationale step is requested for any code and the empty rationale method
     * does nothing.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
