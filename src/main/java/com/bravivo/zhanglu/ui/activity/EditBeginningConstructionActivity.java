/*
 * Reuses the not-started construction editor and changes only the title and the stop text that
 * drives its button, dialog and default deal text.
 */
package com.bravivo.zhanglu.ui.activity;

/**
 * 编辑本人上报的进行中（状态2）施工事件：与未开始的相同，可追加处理记录，标题栏右侧按钮为结束施工
 */
public class EditBeginningConstructionActivity extends EditNotBeginConstructActivity {

    @Override
    protected String setToolBarTitle() {
        return "进行中的施工";
    }

    @Override
    protected String getStopText() {
        return "结束施工";
    }
}
