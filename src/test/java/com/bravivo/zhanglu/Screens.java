package com.bravivo.zhanglu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test support: the screens the app starts and the rows of its lists. */
public final class Screens {
    private Screens() {
    }

    /** Waits until the app starts the screen (passing over others started meanwhile); its intent. */
    public static Intent started(Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        Await.until(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(screen.getName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** The list's row whose view textId shows the text, or null. */
    public static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Presses the positive button of the dialog shown last. */
    public static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Picks an item of the list dialog shown last. */
    public static void pick(int index) throws Exception {
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        Await.until(() -> items.getChildCount() > index);
        items.getChildAt(index).performClick();
    }
}
