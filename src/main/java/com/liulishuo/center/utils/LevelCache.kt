package com.liulishuo.center.utils

import account.LcAccount
import com.liulishuo.center.api.UserLevelsApi
import com.liulishuo.model.user.LevelModel
import com.liulishuo.net.api.ApiExecutionType
import logging.AppLogger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import app.storage2.ConfigKeys as CacheKeys
import network.ApiFactory

object LevelCache {

    /**
     * Get the cached levels list from local storage
     *
     * @return levels cache
     */
    fun getCachedLevels(): ArrayList<LevelModel>? {
        return LcAccount.instance.getObject(CacheKeys.LevelKeys.levelsKey()) as ArrayList<LevelModel>?
    }

    /**
     * Observe levels with a [Single].
     * If the cache is valid or expired but network request failed, the cached levels will be used.
     * If the cache is expired, a levels query is performed.
     *
     * @return the [Single] to query the levels
     */
    fun observeLevels(): Single<ArrayList<LevelModel>> {
        // loadLevels runs on the subscribing thread, including the blocking levels request when
        // the cache is expired.
        return Single.create { emitter ->
            loadLevels(emitter)
        }
    }

    private fun loadLevels(emitter: SingleEmitter<ArrayList<LevelModel>>) {
        var models = getCachedLevels()
        val sc = LcAccount.instance
        val key = CacheKeys.LevelKeys.levelsSaveTimeKey()
        val lastChangeTime = sc.getLong(key, 0L)
        val diff = System.currentTimeMillis() - lastChangeTime
        // 1000 * 3600 * 24 = 86,400,000 ms, one day. A missing save time reads as 0, so a
        // never-saved cache always counts as expired.
        if (diff > 1000 * 3600 * 24) {
            // refresh after one day
            AppLogger.info(this, "levels cache expired")
            // Request failures are swallowed. Any cached levels are still emitted.
            try {
                val api = ApiFactory.getClient().create(
                    UserLevelsApi::class.java,
                    ApiExecutionType.CommonType
                )
                val levelsResponse = api.userLevels
                val levels = levelsResponse.levels
                // An empty response neither overwrites the cache nor replaces the cached list.
                if (levels.isNotEmpty()) {
                    cacheLevels(levels)
                    models = levels
                }
            } catch (e: Exception) {
                // ignore
            }
        }

        if (models != null) {
            // check current level
            val settingsSync = SettingsSync
            val currentId = settingsSync.levelId
            if (currentId.isNullOrEmpty()) {
                // When no level is selected yet, the first level becomes the current one.
                settingsSync.levelId = models[0].id
            }
            emitter.onSuccess(models)
        } else {
            // tryOnError avoids an undeliverable error if the subscriber has already disposed.
            emitter.tryOnError(Exception("query levels failed"))
        }
    }

    fun cacheLevels(levels: ArrayList<LevelModel>) {
        val sc = LcAccount.instance
        sc.putAsync(CacheKeys.LevelKeys.levelsKey(), levels)
        // The save time is written only for a non-empty list, so caching an empty list leaves the
        // cache expired and it is fetched again next time.
        if (levels.isNotEmpty()) {
            sc.putAsync(CacheKeys.LevelKeys.levelsSaveTimeKey(), System.currentTimeMillis())
        }
    }
}
