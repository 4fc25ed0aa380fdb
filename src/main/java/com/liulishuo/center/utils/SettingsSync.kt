/*
 * Keeps the study-reminder time, the reminder flag and the level id in account storage, and syncs
 * them with the server. Whenever UserHelper signals a user change and someone is logged in, remote
 * settings are fetched and written into the local properties. syncSettings pushes the current
 * reminder values with a new level id, and stores that level id locally only after the server
 * accepts it. The levelId setter posts LevelIdChangedEvent whenever the stored value actually
 * changes.
 */
package com.liulishuo.center.utils

import account.LcAccount
import android.annotation.SuppressLint
import app.appcontext.AppContext
import app.config3.RxSchedulers
import com.liulishuo.center.api.UserSettingApi
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.model.common.BaseResponseModel
import com.liulishuo.model.common.SettingsModel
import logging.AppLogger
import events.LevelIdChangedEvent
import navigation.AppNavigator
import org.greenrobot.eventbus.EventBus

object SettingsSync {
    /**
     * Runs on first access to the object, so the user-change subscription exists only after
     * something touches SettingsSync.
     */
    init {
        UserHelper.getChangeSubject()
                .subscribe { onUserChanged(it) }
    }

    /**
     * The change type is not inspected; every change while logged in triggers a fetch.
     */
    private fun onUserChanged(type: UserHelper.UserChangeType) = with(UserHelper) {
        if (isLoggedIn()) {
            UserSettingApi.loadSettings()
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(::applyRemoteSettings)
        }
    }

    /**
     * Matches the (value, error) shape of Single.subscribe, where a non-null e means the fetch
     * failed and resp must not be used.
     */
    private fun applyRemoteSettings(resp: SettingsModel, e: Throwable?) {
        if (e != null) {
            AppLogger.error(this, "update settings failed", e)
        } else {
            // Null response fields fall back to false, 0 and "". An empty levelId is stored as "",
            // which the getter then reads as null.
            studyDailyRemind = resp.studyDailyRemind ?: false
            studyDailyRemindAt = resp.studyDailyRemindAt ?: 0
            levelId = resp.levelId ?: ""

            // Refresh unless the stored values match the remote ones
            if (studyDailyRemind != resp.studyDailyRemind || studyDailyRemindAt != resp.studyDailyRemindAt) {
                AppNavigator.getMinePlugin().openVipCenter(AppContext.getContext())
            }
        }
    }

    private fun ignoreError(e: Throwable) {
        // NO OP
    }

    /**
     * When the key was never written, the getter returns 32400 instead of reading storage.
     */
    var studyDailyRemindAt: Int
        get() = with(LcAccount.instance) {
            if (contains("setting.int.study_daily_remind_at")) {
                getInt2("setting.int.study_daily_remind_at")
            } else {
                32400
            }
        }
        set(value) {
            LcAccount.instance.putAsync("setting.int.study_daily_remind_at", value)
        }

    var studyDailyRemind: Boolean
        get() = LcAccount.instance.getBoolean2("setting.bool.study_daily_remind")
        set(value) {
            LcAccount.instance.putAsync("setting.bool.study_daily_remind", value)
        }

    fun setFetchedDurationGoal(value: Boolean) {
        LcAccount.instance.putAsync("setting.bool.fetched_duration_goal", value)
    }

    /**
     * An empty stored string and a null id map onto each other in both directions.
     */
    var levelId: String?
        get() = LcAccount.instance.getString("discover.string.foru_level_id", "").let {
            if (it.isEmpty()) {
                null
            } else {
                it
            }
        }
        set(value) {
            // old is read before the write so the change check compares against the previous
            // value. For example, setting "a" over "a" posts nothing, while setting null over "a"
            // posts the event.
            val old: String? = levelId

            LcAccount.instance.putAsync("discover.string.foru_level_id", if (value == null) {
                ""
            } else {
                value
            })

            if (old != value) {
                EventBus.getDefault().post(LevelIdChangedEvent())
            }
        }

    fun setDailyGoal(goal: Int) {
        AppNavigator.getLearnPlugin().updateLearnProgress(goal)
    }

    /**
     * Only non-null fields overwrite local values, so a partial model leaves the other settings
     * untouched.
     */
    fun applySettings(value: SettingsModel) {
        value.studyDailyRemind?.let { studyDailyRemind = it }
        value.studyDailyRemindAt?.let { studyDailyRemindAt = it }
        value.levelId?.let { levelId = it }
    }

    @SuppressLint("CheckResult")
    fun syncSettings(levelId: String) {
        val params = SettingsModel(studyDailyRemind, studyDailyRemindAt, levelId)
        UserSettingApi.saveSettings(params)
                .observeOn(RxSchedulers.mainThread())
                .subscribe({ onLevelIdSynced(levelId, it) }, ::ignoreError)
    }

    private fun onLevelIdSynced(levelId: String, model: BaseResponseModel) {
        // The response model is not checked; any successful emission commits the level id, which
        // can post LevelIdChangedEvent.
        this.levelId = levelId
    }
}
