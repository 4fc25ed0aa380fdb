/*
 * Switches the status bar to dark icons and makes it translucent, choosing the mechanism by API
 * level. Dark mode first tries a vendor window API reached by reflection and falls back to the
 * platform light-status-bar flag on API 23 and up; each helper returns whether it applied
 * anything. The translucent helpers let content lay out behind a transparent bar on API 21 and up,
 * or set the translucent-status window flag on API 19 and 20.
 */
package com.liulishuo.ui.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import java.lang.reflect.Method

object StatusBarUtils {
    private fun setLightStatusBarM(activity: Activity, light: Boolean): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            if (light) {
                activity.window.decorView.systemUiVisibility =
                    activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Clearing writes 0 to the whole mask, so any other system UI flags set earlier,
                // such as the layout flags from makeWindowStatusBarTranslucent, are cleared as
                // well.
                activity.window.decorView.systemUiVisibility = 0
            }
            return true
        }
        return false
    }

    // 小米系统下，修改状态栏颜色
    private fun setMiuiStatusBarDarkMode(activity: Activity, dark: Boolean): Boolean {
        val window: Window = activity.window ?: return false
        val clazz: Class<*> = window.javaClass
        try {
            // A missing class, field or method throws here and is caught below, returning false so
            // the caller can try the platform flag instead.
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParams)
            val extraFlagField: Method = clazz.getMethod(
                "setExtraFlags",
                Integer.TYPE, Integer.TYPE
            )
            if (dark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag)
            }
            // After the vendor call succeeds, the platform light flag is also set when the API
            // level allows it; its result is ignored.
            setLightStatusBarM(activity, true)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun setStatusBarDarkMode(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= 19) {
            // Short-circuit: the platform flag is tried only when the reflective path fails; below
            // API 19 nothing changes and the result is false.
            return setMiuiStatusBarDarkMode(activity, true) ||
                    setLightStatusBarM(activity, true)
        }
        return false
    }

    fun makeStatusBarTranslucent(activity: Activity) {
        makeWindowStatusBarTranslucent(activity.window)
    }

    fun makeWindowStatusBarTranslucent(win: Window) {
        if (Build.VERSION.SDK_INT >= 21) {
            win.decorView.systemUiVisibility = win.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            win.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= 19) {
            win.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
    }
}
