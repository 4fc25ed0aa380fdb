/*
 * Caches the user's scholarship activity info under a fixed cache name, fetching it from
 * ActivityApi with two fixed identifiers. A UserChangeRefresher strategy is added when init runs.
 */
package com.liulishuo.center.utils

import com.liulishuo.center.api.ActivityApi
import com.liulishuo.center.model.BatchGetUserActivityInfoResponseModel
import com.liulishuo.center.model.UserActivityInfoModel
import io.reactivex.Single

object ScholarshipActivityRepository : DataCache<UserActivityInfoModel>() {

    private var cacheKey = "data_scholarship"

    override val cacheName: String get() {
        return cacheKey
    }

    override fun fetchData(): Single<UserActivityInfoModel> {
        return ActivityApi.IMPL.getUserActivityInfo("01EDDQLDCBKIJLXXXXCGSRDJPG", "01V3VISTI0S0EQI8IT3CUW4MKM")
            .map {
                toActivityInfo(it)
            }
    }

    private fun toActivityInfo(response: BatchGetUserActivityInfoResponseModel): UserActivityInfoModel {
        val data = UserActivityInfoModel()
        // An empty activity list yields a new default UserActivityInfoModel rather than an error;
        // otherwise only the first entry is kept.
        return if (response.userActivities.isNotEmpty()) {
            response.userActivities[0]
        } else {
            data
        }
    }

    override fun init() {
        super.init()
        addStrategy(UserChangeRefresher(this))
    }
}
