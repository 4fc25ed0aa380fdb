/*
 * Keeps popup-dialog state in step with the logged-in user and moves legacy show records into
 * Flutter preferences. On each user emission while logged in, it publishes cached popup settings
 * to the remote-dialog bridge, then requests fresh settings and publishes and caches the response,
 * and then runs a one-time local migration. Each migration is guarded by a global boolean flag and
 * runs once. The remote one copies per-rule last-shown times and counts; the local one turns
 * stored date strings for known dialogs into millisecond timestamps, keyed by dialog id with a
 * suffix appended directly.
 */
package com.liulishuo.lingochamp.home.dialog

import app.config3.RxSchedulers
import app.config4.AdminConfigHolder
import app.config4.FlutterPreferences
import app.config4.AdminConfigHolder as GlobalPreferences
import network.ApiFactory
import api.PopupSettingsApi
import app.util2.DateFormats
import app.homelog.HomeLog
import account.LcAccount
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.DialogRuleRecordModel
import com.liulishuo.center.model.PopupSettingsResponseModel
import com.liulishuo.center.utils.UserSpCache
import com.liulishuo.flutter_center.channel.impl.RemoteDialogEventBridge
import com.liulishuo.model.user.User
import com.liulishuo.ui.subscriber.SilentObserver
import com.liulishuo.ui.subscriber.SilentSingleObserver
import retrofit2.Response

object HomeDialogInitializer {

    /**
     * Every emission from the user subject starts a fetch and a migration check, even repeated
     * ones for the same user; emissions while logged out do nothing.
     */
    fun observeUserChanges() {
        UserHelper.getUserSubject()
            .observeOn(RxSchedulers.observeScheduler())
            .subscribe(object : SilentObserver<User>() {
                override fun onNext(user: User) {
                    super.onNext(user)

                    if (UserHelper.isLoggedIn()) {
                        fetchPopupSettings()
                        migrateLegacyDialogState()
                    }
                }
            })
    }

    /**
     * Cached settings are published before the request is made, so subscribers get the last known
     * rules at once and receive them again when the network result arrives.
     */
    private fun fetchPopupSettings() {
        // Fetch remote dialog rules from cache, publish these rules.
        val cachedPopupSettings = PopupConfig
            .getObject(UserHelper.getUserScopedKey("guide.object.user_popup_config")) as PopupSettingsResponseModel?

        cachedPopupSettings?.let { settingsResponse ->
            // migrate remote dialog rules in first run
            if (!GlobalPreferences.getBoolean2("flutter.bool.migrate_remote_dialog_sp")) {
                for (setting in settingsResponse.settings) {
                    val lastShownRecord =
                        PopupConfig.getObject(UserHelper.getUserScopedKey(setting.code)) as DialogRuleRecordModel?
                    if (lastShownRecord != null) {
                        // Keys are the rule code with the suffix appended directly; lastShownAt is
                        // multiplied by 1000, so a record of 60 becomes 60000.
                        FlutterPreferences.put(
                            setting.code + "lastAppearanceTimeMs",
                            lastShownRecord.lastShownAt * 1000
                        )
                        FlutterPreferences.put(
                            setting.code + "appearanceTimes",
                            lastShownRecord.shownTimes
                        )
                    }
                }
                // The flag is set even when no rule had a record. It sits inside the let block,
                // though, so with no cached settings the migration waits for a later run.
                GlobalPreferences.put("flutter.bool.migrate_remote_dialog_sp", true)
            }

            RemoteDialogEventBridge.getSubject().onNext(settingsResponse)
        }

        // Request the latest popup settings, then publish and cache them.
        ApiFactory
            .getClient()
            .create(PopupSettingsApi::class)
            .fetchSettings()
            .observeOn(RxSchedulers.observeScheduler())
            .subscribe(object : SilentSingleObserver<Response<PopupSettingsResponseModel>>() {
                override fun onSuccess(response: Response<PopupSettingsResponseModel>) {
                    super.onSuccess(response)

                    // A response without a body publishes nothing and leaves the previous cache in
                    // place.
                    response.body()?.let {
                        RemoteDialogEventBridge.getSubject().onNext(it)
                        PopupConfig.putSerializable(UserHelper.getUserScopedKey("guide.object.user_popup_config"), it)
                    }
                }
            })
    }

    /**
     * Only need to migrated once
     * Migrate all dialogs as local dialog
     * */
    fun migrateLegacyDialogState() {
        // Has migrated
        if (GlobalPreferences.getBoolean2("flutter.bool.migrate_local_dialog_sp")) {
            return
        }

        // Any exception, such as a date string that parseDate rejects, skips the remaining blocks
        // and the done flag, so the migration runs again on the next emission. Blocks whose source
        // keys were already removed find nothing the second time.
        try {
            val sp = AdminConfigHolder
            val userSp = UserSpCache

            // id.home_scholarship_dialog
            val hasScholarshipDialogShown = sp.getStringOrNull(
                userSp.userScopedKey("guide.bool.showed_scholarship_dialog")
            )
            // The stored value is read as a date string and parsed into epoch milliseconds; a null
            // or empty value means the dialog was never recorded.
            if (!hasScholarshipDialogShown.isNullOrEmpty()) {
                val lastShownTimeMs = DateFormats.parseDate(hasScholarshipDialogShown).time
                FlutterPreferences.put(
                    "id.home_scholarship_dialoglastAppearanceTimeMs",
                    lastShownTimeMs
                )
                sp.remove(
                    userSp.userScopedKey("guide.bool.showed_scholarship_dialog")
                )
            }

            // id.home_checkin_dialog
            val hasCheckinDialogShown = sp.getStringOrNull(
                userSp.userScopedKey("guide.bool.showed_checkin_share_dialog")
            )
            if (!hasCheckinDialogShown.isNullOrEmpty()) {
                val lastShownTimeMs = DateFormats.parseDate(hasCheckinDialogShown).time
                FlutterPreferences.put(
                    "id.home_checkin_dialoglastAppearanceTimeMs",
                    lastShownTimeMs
                )
                sp.remove(
                    userSp.userScopedKey("guide.bool.showed_checkin_share_dialog")
                )
            }

            // id.home_pt_dialog
            val ptDialogShownDate = userSp.getString("guide.string.last_showed_pt_entrance_date")
            // The show count is copied only when a last-shown date exists, and only the date key
            // is removed afterwards.
            if (!ptDialogShownDate.isNullOrEmpty()) {
                FlutterPreferences.put(
                    "id.home_pt_dialoglastAppearanceTimeMs",
                    DateFormats.parseDate(ptDialogShownDate).time
                )
                FlutterPreferences.put(
                    "id.home_pt_dialogappearanceTimes",
                    userSp.getInt("guide.int.showed_pt_entrance_times")
                )
                sp.remove(
                    userSp.userScopedKey("guide.string.last_showed_pt_entrance_date")
                )
            }

            // NPS dialog selection
            FlutterPreferences.put(
                "npsFirstShow",
                LcAccount.instance.getBoolean2("learn.bool.nps_order_first")
            )
            // Both NPS flags are copied on every run of this block, with no presence check, and
            // their source keys are left in place.
            FlutterPreferences.put(
                "npsSecondShow",
                LcAccount.instance.getBoolean2("learn.bool.nps_order_second")
            )

            // id.home_bind_email_dialog
            val lastBindEmailDate =
                FlutterPreferences.getString("guide.string.last_show_bind_email_date", "")
            // These records already live in FlutterPreferences and are only re-keyed there; a
            // missing count becomes 0.
            if (!lastBindEmailDate.isNullOrEmpty()) {
                val showTimes = FlutterPreferences.getLong2(
                    "guide.int.showed_bind_email_times",
                    0
                )
                FlutterPreferences.put(
                    "id.home_bind_email_dialoglastAppearanceTimeMs",
                    DateFormats.parseDate(lastBindEmailDate).time
                )
                FlutterPreferences.put(
                    "id.home_bind_email_dialogappearanceTimes",
                    showTimes
                )

                FlutterPreferences.remove("guide.int.showed_bind_email_times")
                FlutterPreferences.remove("guide.string.last_show_bind_email_date")
            }

            // id.home.collect_user_info
            val lastCollectUserInfoDate = sp.getString(
                "guide.string.last_show_collect_user_info_date" + UserHelper.getLoginName()
            )
            // These keys carry the login name as a suffix rather than a user scope. The hard boot
            // date is moved only when it exists, and only inside this block, so it stays put when
            // there is no collect date.
            if (lastCollectUserInfoDate.isNotEmpty()) {
                val lastBootingTimeString = sp.getString(
                    "guide.string.last_hard_boot_date" + UserHelper.getLoginName()
                )
                if (lastBootingTimeString.isNotEmpty()) {
                    FlutterPreferences.put(
                        "lastBootingTime",
                        DateFormats.parseDate(lastBootingTimeString).time
                    )
                    sp.remove(
                        "guide.string.last_hard_boot_date" + UserHelper.getLoginName()
                    )
                }

                val showTimes =
                    sp.getInt2("guide.int.showed_collect_user_info_times" + UserHelper.getLoginName())
                FlutterPreferences.put(
                    "id.home.collect_user_infolastAppearanceTimeMs",
                    DateFormats.parseDate(lastCollectUserInfoDate).time
                )
                FlutterPreferences.put(
                    "id.home.collect_user_infoappearanceTimes",
                    showTimes
                )

                sp.remove(
                    "guide.string.last_show_collect_user_info_date" + UserHelper.getLoginName()
                )
                sp.remove(
                    "guide.int.showed_collect_user_info_times" + UserHelper.getLoginName()
                )
            }

            // Reached only after every block succeeds, which marks the local migration as done.
            GlobalPreferences.put("flutter.bool.migrate_local_dialog_sp", true)
        } catch (e: Exception) {
            HomeLog.logDebug("HomeDialogInitialization", "migrate error $e")
        }
    }
}
