/*
 * Wraps MaterialDialog's builder to show a two-button prompt and sends each button press to one
 * listener object supplied by the caller.
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * @describe 对话框封装类
 */
public class DialogUtil {

    /**
     * 带“确定”“取消”按钮的提示对话框
     */
    public static void showNormalDialog(Context context, String title, String content,
                                        final onDialogClickListener listener) {
        // The button labels are fixed and only title and content vary; the dialog is shown at
        // once, and each button callback passes the dialog and the pressed action straight to the
        // listener.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        listener.onPositive(dialog, which);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        listener.onNegative(dialog, which);
                    }
                })
                .show();
    }

    /**
     * Callback pair for showNormalDialog: onPositive runs for 确定 and onNegative for 取消, each
     * getting the dialog and the action pressed.
     */
    public interface onDialogClickListener {
        void onPositive(MaterialDialog dialog, DialogAction which);

        void onNegative(MaterialDialog dialog, DialogAction which);
    }
}
