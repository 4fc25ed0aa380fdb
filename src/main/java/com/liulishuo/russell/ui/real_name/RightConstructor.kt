/*
 * Function object that wraps an Intent in Right, usable as a constructor reference.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import com.liulishuo.russell.internal.Right

private object RightConstructor : (Intent) -> Right<Intent> {
    override fun invoke(intent: Intent): Right<Intent> {
        return Right(intent)
    }
}
