package com.liulishuo.lingoweb.utils

import android.view.View
import android.view.Window

object BardNavigationBar {

    private const val HIDDEN = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    @JvmStatic
    fun showNavigationBar(window: Window) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and HIDDEN.inv()
    }

    @JvmStatic
    fun hideNavigationBar(window: Window) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or HIDDEN
    }
}
