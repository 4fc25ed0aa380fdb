package screen

import android.content.Context
import kotlin.math.roundToInt

object Dimens {
    fun pxToDp(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density).roundToInt()
}

object StatusBar {
    fun getHeight(context: Context): Int = systemDimen(context, "status_bar_height")
}

object NavigationBar {
    fun getHeight(context: Context): Int = systemDimen(context, "navigation_bar_height")
}

private fun systemDimen(context: Context, name: String): Int {
    val id = context.resources.getIdentifier(name, "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}
