/*
 * Dialog base class that skips showing when its Activity is finishing and turns dismiss failures
 * into log entries. When shown, it stretches its window to the full screen width.
 */
package com.liulishuo.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import app.res.UiLog;

public class BaseDialog2 extends Dialog {
    protected Context context;

    public BaseDialog2(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Only an Activity context can report finishing; any other context type always counts as not
     * finishing.
     */
    protected boolean isContextFinishing() {
        final boolean isFinishing = context instanceof Activity && ((Activity) context).isFinishing();
        if (isFinishing) {
            UiLog.logVerbose(this, "want to show/dismiss dialog, but the attach dialog is finishing or was destroyed");
        }
        return isFinishing;
    }

    /**
     * Catches every Throwable from dismissal, such as one raised when the window is already gone,
     * and logs it instead.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable exp) {
            UiLog.logError(this, exp, "try to dismiss dialog");
        }
    }

    /**
     * If the context is finishing, this returns without showing and without touching the window.
     */
    @Override
    public void show() {
        if (isContextFinishing()) {
            return;
        }
        super.show();

        // The width comes from the application's display metrics and is set after super.show().
        // For example, a 1080-pixel-wide screen gives a 1080-pixel-wide window.
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = dm.widthPixels;
            dialogWindow.setAttributes(layoutParams);
        }
    }
}
