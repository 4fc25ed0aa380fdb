/*
 * Carries one activity result: request code, result code and optional returned Intent.
 */
package com.liulishuo.lingochamp.login.utils

import android.content.Intent

data class ActivityResultInfo(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
