/*
 * A static about screen that supplies only its layout resource and toolbar title to the shared
 * base activity.
 */
package com.bravivo.zhanglu.ui.activity;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    protected String setToolBarTitle() {
        return "关于";
    }
}
