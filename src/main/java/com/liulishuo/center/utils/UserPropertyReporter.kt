/*
 * Gathers device, locale, app and attribution details for a user and uploads them as one request.
 * The outcome goes to the optional success or error callbacks through UserPropertyCallback.
 */
package com.liulishuo.center.utils

import android.text.TextUtils
import com.liulishuo.center.api.UserPropertyApi
import com.liulishuo.pellelix.language.LCLanguage
import com.liulishuo.model.user.User
import com.liulishuo.model.user.UserPropertyRequestModel
import device.DeviceInfo
import app.config4.AdminConfigHolder
import java.util.TimeZone

class UserPropertyReporter {
    companion object {
        /**
         * Both callbacks may be null. success takes no arguments, while error receives the
         * throwable's message, which itself may be null.
         */
        fun uploadUserProperties(
                user: User,
                success: (() -> Unit)?,
                error: ((String?) -> Unit)?) {
            val info = DeviceInfo
            // country comes from the system locale, while language is the app's language tag, so
            // the two can disagree.
            val params = UserPropertyRequestModel(
                    deviceId = info.getDeviceId(),
                    country = LCLanguage.getSystemLocale().country,
                    appVersion = info.getAppVersionName(null),
                    channel = info.getAppChannel(null),
                    language = LCLanguage.getLanguageTag(),
                    timezoneName = TimeZone.getDefault().id,
                    osVersion = info.getOsVersion(),
                    isNewRegister = user.isNewRegister,
                    afStatus = AdminConfigHolder.getStringOrNull("af_status").let { if (TextUtils.isEmpty(it)) null else it },
                    mediaSource = AdminConfigHolder.getStringOrNull("install_source").let { if (TextUtils.isEmpty(it)) null else it },
                    campaign = AdminConfigHolder.getStringOrNull("campaign").let { if (TextUtils.isEmpty(it)) null else it },
                    appsflyerId = null
            )

            // No scheduler is applied here, so the callbacks run on whichever thread
            // updateProperty delivers on.
            UserPropertyApi.IMPL
                    .updateProperty(params)
                    .subscribe(UserPropertyCallback(error, success))
        }
    }
}
