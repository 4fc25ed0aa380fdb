/*
 * Function object that wraps an Intent in Left, usable as a constructor reference.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import com.liulishuo.russell.internal.Left

private object LeftConstructor : (Intent) -> Left<Intent> {
    override fun invoke(intent: Intent): Left<Intent> {
        return Left(intent)
    }
}
