/*
 * Asks for microphone recording permission behind a confirmation dialog. Only after the user
 * confirms does Dexter check RECORD_AUDIO. A private listener reports the outcome. On grant it
 * runs the caller's start callback and then the onGranted hook. On denial it shows a toast, or a
 * snackbar with a settings button when the denial is permanent, and then calls onDenied. The
 * rationaleShown flag is set when Dexter asks for a rationale, and it decides whether a later
 * grant is logged.
 */
package com.liulishuo.center.recorder

import app.analytics.UmsManager
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.BasePermissionListener
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener
import com.liulishuo.center.recorder.base.PermissionRequester
import res.ShareStrings
import toast.ToastHelper

open class DefaultRecorderPermissionRequester(
        private val activity: Activity,
        private val view: View
) : PermissionRequester {
    /**
     * This flag is never reset, so once it is set, every later grant through this instance is
     * logged.
     */
    private var rationaleShown = false

    /**
     * Cancel only shows a toast and never calls onConfirm, so the start callback and both hooks
     * are skipped.
     */
    private fun showRationaleDialog(context: Context, onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(activity.getString(ShareStrings.recordPermissionTitle))
                .setMessage(requireNotNull(activity).getString(ShareStrings.recordPermissionMessage))
                .setNegativeButton(activity.getString(ShareStrings.cancel)) { _, _ ->
                    ToastHelper.show(context, ShareStrings.permissionCancelled)
                }
                .setPositiveButton(activity.getString(ShareStrings.confirm)) { _, _ ->
                    onConfirm()
                }.setCancelable(false)
                .create()
                .show()
    }

    /**
     * This method returns as soon as the dialog is shown. The start callback runs later, from the
     * listener, and only if the user confirms and the permission is granted.
     */
    override fun requestPermission(starter: PermissionRequester.StartCallback) {
        showRationaleDialog(activity) {
            Dexter.withActivity(activity).withPermission(Manifest.permission.RECORD_AUDIO)
                    .withListener(RequestPermissionListener(this, starter))
                    .check()
        }
    }

    /**
     * Keeps a reference to the requester so it can reach the requester's private view, activity
     * and flag.
     */
    private class RequestPermissionListener(
            private val requester: DefaultRecorderPermissionRequester,
            private val starter: PermissionRequester.StartCallback
    ) : BasePermissionListener() {
        /**
         * Every denial logs granted=0 before deciding how to inform the user.
         */
        override fun onPermissionDenied(response: PermissionDeniedResponse) {
            UmsManager.recordAction("is_allow",
                    mutableMapOf("granted" to "0"), "record_allow", "learn")
            if (response.isPermanentlyDenied) {
                try {
                    UmsManager.recordRoute("record_guide", "learn")
                    // Builds Dexter's snackbar listener and passes the response on, so the
                    // snackbar appears on the requester's view. Any exception here falls back to a
                    // plain toast.
                    SnackbarOnDeniedPermissionListener.Builder.with(requester.view,
                            requester.activity.getString(ShareStrings.recordPermissionDenied))
                            .withButton(ShareStrings.goToSettings) {
                                // open this app's page in the system settings
                                UmsManager.recordAction("click_setting", mutableMapOf(), "record_guide", "learn")
                                val context = requester.view.context
                                // Targets this app's details page by its package URI.
                                val intent = Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + context.packageName))
                                intent.addCategory(Intent.CATEGORY_DEFAULT)
                                // NEW_TASK is required because the view's context is used to start
                                // the activity, and it is not guaranteed to be an Activity.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)
                            }
                            .build()
                            .onPermissionDenied(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastHelper.show(requester.activity, ShareStrings.recordPermissionDenied)
                }
            } else {
                ToastHelper.show(requester.activity, ShareStrings.recordPermissionDenied)
            }
            // This runs after every denial path, including the fallback in the catch block.
            requester.onDenied()
        }

        /**
         * A grant is logged only if a rationale was requested earlier on this instance.
         */
        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
            if (requester.rationaleShown) {
                UmsManager.recordAction("is_allow",
                        mutableMapOf("granted" to "1"), "record_allow", "learn")
            }
            // The start callback runs before the onGranted hook.
            starter.start()
            requester.onGranted()
        }

        override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?,
                                                        token: PermissionToken) {
            requester.rationaleShown = true
            UmsManager.recordRoute("record_allow", "learn")
            // Hands off to the base listener to decide how the request continues.
            super.onPermissionRationaleShouldBeShown(request, token)
        }
    }

    /**
     * Both hooks do nothing by default; subclasses override them to react to the result.
     */
    open fun onDenied() {}

    open fun onGranted() {}
}
