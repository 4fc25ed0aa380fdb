/*
 * Stores the application Context statically after init; context stays null until init is called.
 */
package com.liulishuo.thanossdk

import android.annotation.SuppressLint
import android.content.Context

class AppContextHolder {
    companion object {
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null
            private set

        fun init(context: Context) {
            // Storing applicationContext rather than the given Context keeps no Activity alive
            // through this static field.
            this.context = context.applicationContext
        }
    }
}
