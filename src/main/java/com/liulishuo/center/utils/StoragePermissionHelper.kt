package com.liulishuo.center.utils

import android.Manifest
import app.appcontext.AppContext
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.single.BasePermissionListener

/**
 * Asks the user for the storage permission that saving pictures needs.
 */
class StoragePermissionHelper private constructor() {

    companion object {
        val instance by lazy { StoragePermissionHelper() }
    }

    fun request() {
        Dexter.withContext(AppContext.getContext())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(BasePermissionListener())
                .check()
    }
}
