package com.liulishuo.ui.widget.refresh

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The pull-to-refresh layout that LCSwipeRefreshLayout styles: AndroidX's SwipeRefreshLayout with
 * the two calls that its subclass makes on it.
 */
open class MySwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    /** One colour for the spinning arrow. */
    fun setColorSchemeColor(color: Int) {
        setColorSchemeColors(color)
    }

    /**
     * A shrunk name whose work its one caller (LCSwipeRefreshLayout's init, after the colour is
     * set) does not show; it keeps the layout as it is.
     */
    fun l() {
    }
}
