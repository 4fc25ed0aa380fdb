package systembar

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * Full screen: no status bar, no navigation bar.
 */
fun Activity.applyFullscreen() {
    window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    setSystemUiFlags(
        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    )
}

/**
 * Back to the default bars after full screen or immersion.
 */
fun Activity.applyNormal() {
    window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    setSystemUiFlags(View.SYSTEM_UI_FLAG_VISIBLE)
}

fun Activity.setSystemUiFlags(flags: Int) {
    window?.decorView?.systemUiVisibility = flags
}

/**
 * Light content (white icons) on the status bar; false where the system can't change it.
 */
fun Activity.statusBarResetLight(): Boolean = setLightStatusBar(false)

/**
 * Dark content (dark icons) on the status bar; false where the system can't change it.
 */
fun Activity.statusBarResetDark(): Boolean = setLightStatusBar(true)

private fun Activity.setLightStatusBar(darkIcons: Boolean): Boolean {
    val decorView = window?.decorView ?: return false
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
    val flags = decorView.systemUiVisibility
    decorView.systemUiVisibility = if (darkIcons) {
        flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    return true
}
