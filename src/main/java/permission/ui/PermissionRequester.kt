/*
 * Asks the user for one runtime permission and reports the outcome as an integer code through the
 * callback: 1 for granted, 2 for denied or cancelled, 3 for permanently denied. checkPermission
 * answers 1 at once if the permission is already held. Otherwise it looks up a title and message
 * for the permission and either shows an explanatory dialog first or goes straight to the Dexter
 * request. Dialog button handlers pass the click to SensorsData tracking after acting.
 */
package permission.ui

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.BasePermissionListener
import com.liulishuo.ui.fragment.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.Function1 as Callback2
import res.ShareStrings

class PermissionRequester(
  private val activity: BaseActivity,
  private val permission: String,
  private val callback: Callback2<in Int, Unit>
) {
    /**
     * Only CAMERA, RECORD_AUDIO and READ_EXTERNAL_STORAGE have text; any other permission yields
     * an empty string, which makes checkPermission skip the dialog.
     */
    private fun getPermissionMessage(
      activity: BaseActivity,
      permission: String
    ): String {

      return when (permission) {

        CAMERA -> activity.getString(ShareStrings.camera_ask_content)

        RECORD_AUDIO -> activity.getString(ShareStrings.record_audio_ask_content)

        READ_EXTERNAL_STORAGE -> activity.getString(ShareStrings.storage_ask_content)

        else -> ""
      }
    }

    /**
     * Covers the same permission set as getPermissionMessage; an empty title likewise skips the
     * dialog.
     */
    private fun getPermissionTitle(
      activity: BaseActivity,
      permission: String
    ): String {

      return when (permission) {

        CAMERA -> activity.getString(ShareStrings.camera_ask_title)

        RECORD_AUDIO -> activity.getString(ShareStrings.record_audio_ask_title)

        READ_EXTERNAL_STORAGE -> activity.getString(ShareStrings.storage_ask_title)

        else -> ""
      }
    }

    @SensorsDataInstrumented
    private fun onCancelClicked(di: DialogInterface, which: Int) {
      // Cancelling the explanation counts as a plain denial, code 2, and no system request is
      // made.
      callback.invoke(2)
      SensorsDataAutoTrackHelper.trackDialog(di, which)
    }

    private fun requestPermission() {
      Dexter.withActivity(activity)
        .withPermission(permission)
        .withListener(object : BasePermissionListener() {
          override fun onPermissionDenied(response: PermissionDeniedResponse) {
            // Permanent denial gets its own code 3, since asking again will not bring up the
            // system prompt.
            if (response.isPermanentlyDenied) {
              callback.invoke(3)
            } else {
              callback.invoke(2)
            }
          }

          override fun onPermissionGranted(response: PermissionGrantedResponse) {
            callback.invoke(1)
          }
        })
        .check()
    }

    @SensorsDataInstrumented
    private fun onPositiveClicked(di: DialogInterface, which: Int) {
      requestPermission()
      SensorsDataAutoTrackHelper.trackDialog(di, which)
    }

    fun checkPermission() {
      if (ContextCompat.checkSelfPermission(activity, permission) ==
        PackageManager.PERMISSION_GRANTED
      ) {
        callback.invoke(1)
        return
      }

      val title = getPermissionTitle(activity, permission)
      val message = getPermissionMessage(activity, permission)

      // Both strings must be non-blank; for a permission outside the three known ones the request
      // goes out without any explanation.
      if (title.isNotBlank() && message.isNotBlank()) {
        // The dialog cannot be dismissed by back or an outside touch, so it ends only through one
        // of the two buttons.
        AlertDialog.Builder(activity)
          .setCancelable(false)
          .setTitle(title)
          .setMessage(message)
          .setNegativeButton(
            activity.getString(ShareStrings.cancel),
            DialogInterface.OnClickListener { di, which -> onCancelClicked(di, which) })
          .setPositiveButton(
            activity.getString(ShareStrings.confirm),
            DialogInterface.OnClickListener { di, which -> onPositiveClicked(di, which) })
          .setCancelable(false)
          .create()
          .show()
      } else {
        requestPermission()
      }
    }

  companion object
}
