/*
 * Extends CameraCrop so that taking a photo and picking from the album each check their Android
 * permission before the parent flow runs. chose shows a source picker, and handleSourceChoice
 * routes the pick to startActionCamera or startImagePick. If the permission is missing, an
 * explanation dialog appears first, and its positive button starts a Dexter request.
 * CameraCropPermissionListener turns Dexter's answer into grantedCode, deniedCode or
 * permanentlyDeniedCode, and the callback either resumes the parent flow or shows a denial toast.
 * Picks, cancels and dialog clicks are also reported to analytics.
 */
package com.liulishuo.center.utils

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.resourceids.StringIds
import app.res.UiLog.logError
import app.res.UiLog.logInfo
import com.karumi.dexter.Dexter
import com.liulishuo.brick.vendor.CameraCrop
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.fragment.BaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import ums.UmsParam2
import app.appcontext.AppContext
import toast.ToastHelper

class LCCameraCrop(val activity: BaseActivity, fragment: BaseFragment?, tmpFileName: String,
                   providerAuthority: String, cameraPermissionCallback: CameraCrop.PermissionCallback) :
        CameraCrop(activity, fragment, tmpFileName, providerAuthority, cameraPermissionCallback) {

    /**
     * Selects the camera texts in showPermissionDialog. These selector codes are separate from the
     * result codes below, so albumPermissionCode and grantedCode sharing the value 1 has no
     * effect.
     */
    private val cameraPermissionCode = 0

    private val albumPermissionCode = 1

    // Result codes reported by the permission listener
    internal val grantedCode = 1

    internal val deniedCode = 2

    internal val permanentlyDeniedCode = 3

    override fun chose(title: String?) {
        // Clear the parent's private portrait path before picking a new image
        try {
            // The parent keeps the path in a private field, so it is reached through reflection on
            // the direct superclass; if the field cannot be found or set, the error is logged and
            // the picker still opens.
            val portraitPathField = LCCameraCrop::class.java.superclass!!.getDeclaredField("protraitPath")
            portraitPathField.isAccessible = true
            portraitPathField.set(this, "")
        } catch (error: Exception) {
            logError(this, error, "set protraitPath exception")
        }
        logInfo(this, "set protraitPath " + corpFile)
        val pickList = arrayOf<CharSequence>(AppContext.getString(StringIds.brickPhotoFromCamera), AppContext.getString(StringIds.brickPhotoFromAlbum))
        val alertDialog = AlertDialog.Builder(activity)
        if (!TextUtils.isEmpty(title)) {
            alertDialog.setTitle(title)
        }
        // The item index follows pickList order: 0 is camera, 1 is album.
        alertDialog.setItems(pickList) { dialog, which -> handleSourceChoice(dialog, which) }
        val dialog = alertDialog.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        // The dialog can be cancelled by back or by touching outside, as enabled above; cancelling
        // only records an analytics action.
        dialog.setOnCancelListener { dialog -> handleCancel(dialog) }
    }

    @SensorsDataInstrumented
    private fun handleSourceChoice(dialog: DialogInterface, which: Int) {
        // Any other index starts nothing but is still tracked.
        when (which) {
            0 -> startActionCamera()
            1 -> startImagePick()
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    private fun handleCancel(dialog: DialogInterface) {
        this.activity.doUmsAction("edit_photo_cancel")
    }

    override fun startActionCamera() {
        val isCameraPermissionGranted = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

        // Only the missing-permission path shows the explanation dialog, and the system request is
        // made only after its positive button.
        if (isCameraPermissionGranted) {
            super.startActionCamera()
        } else {
            showPermissionDialog(activity, cameraPermissionCode) {
                requestPermission(android.Manifest.permission.CAMERA) { code ->
                    when (code) {
                        grantedCode -> super@LCCameraCrop.startActionCamera()
                        // Both kinds of denial get the same toast, and the parent camera flow is
                        // not started.
                        deniedCode, permanentlyDeniedCode -> ToastHelper.showResText(activity, StringIds.cameraDeniedInfo)
                    }
                }
            }
        }

        // Logged on every call, whether or not the permission is present, and before the user
        // answers any dialog, because showing a dialog does not wait.
        activity.doUmsAction("edit_photo", UmsParam2("type", "camera"))
    }

    override fun startImagePick() {
        val isPermissionGranted = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

        if (isPermissionGranted) {
            super.startImagePick()
        } else {
            showPermissionDialog(activity, albumPermissionCode) {
                requestPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) { code ->
                    when (code) {
                        grantedCode -> super@LCCameraCrop.startImagePick()
                        deniedCode, permanentlyDeniedCode -> ToastHelper.showResText(activity, StringIds.albumDeniedInfo)
                    }
                }
            }
        }

        // As with the camera, this is logged even if the permission dialog is then declined.
        activity.doUmsAction("edit_photo", UmsParam2("type", "album"))
    }

    private fun requestPermission(permission: String, callback: (Int) -> Unit) {
        // check() starts the request; the result arrives later through the listener and callback.
        Dexter.withActivity(activity)
                .withPermission(permission)
                .withListener(CameraCropPermissionListener(callback, this))
                .check()
    }

    private fun showPermissionDialog(activity: BaseActivity, permissionCode: Int, requestPermission: () -> Unit) {
        // A code other than the two selector codes gives a blank title, message and denial text.
        val title = when (permissionCode) {
            cameraPermissionCode -> activity.getString(StringIds.cameraPermissionTitle)
            albumPermissionCode -> activity.getString(StringIds.albumPermissionTitle)
            else -> ""
        }

        val message = when (permissionCode) {
            cameraPermissionCode -> activity.getString(StringIds.cameraPermissionMessage)
            albumPermissionCode -> activity.getString(StringIds.albumPermissionMessage)
            else -> ""
        }

        val denyInfo = when (permissionCode) {
            cameraPermissionCode -> activity.getString(StringIds.cameraDeniedInfo)
            albumPermissionCode -> activity.getString(StringIds.albumDeniedInfo)
            else -> ""
        }

        // The dialog cannot be cancelled, so the user must pick a button: negative only toasts the
        // denial text, and positive runs the supplied request.
        AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(activity.getString(StringIds.negativeButton)) { dialog, which ->
                    ToastHelper.showText(activity, denyInfo)
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }.setPositiveButton(activity.getString(StringIds.positiveButton)) { dialog, which ->
                    requestPermission()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }.setCancelable(false).create().show()
    }

}
