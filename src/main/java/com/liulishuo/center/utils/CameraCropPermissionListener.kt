/*
 * Turns a Dexter single-permission result into one of the result codes held by the given
 * LCCameraCrop and passes it to the callback, so callers branch on plain integers.
 */
package com.liulishuo.center.utils

import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.BasePermissionListener

internal class CameraCropPermissionListener constructor(private val callback: (Int) -> Unit, private val crop: LCCameraCrop) : BasePermissionListener() {

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        // A permanent denial is reported separately from an ordinary denial.
        if (response.isPermanentlyDenied) {
            callback(crop.permanentlyDeniedCode)
        } else {
            callback(crop.deniedCode)
        }
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        callback(crop.grantedCode)
    }

}
