/*
 * Reads and writes user settings, choosing between a plain path and a language-scoped path. Both
 * helpers default the language to the current user's study language in upper case. A code equal to
 * EN, in any case, uses the unprefixed endpoint, and any other code goes to the lingo/{lang}
 * endpoint upper-cased.
 */
package com.liulishuo.center.api

import com.liulishuo.center.helper.UserHelper
import com.liulishuo.model.common.BaseResponseModel
import com.liulishuo.model.common.SettingsModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import network.ApiFactory

interface UserSettingApi {

    @GET("lingo/{lang}/users/setting")
    fun getSettingsForLanguage(@Path("lang") lang: String): Single<SettingsModel>

    @GET("users/setting")
    fun getSettings(): Single<SettingsModel>

    @PUT("lingo/{lang}/users/setting")
    fun updateSettingsForLanguage(@Body model: SettingsModel, @Path("lang") lang: String): Single<BaseResponseModel>

    @PUT("users/setting")
    fun updateSettings(@Body model: SettingsModel): Single<BaseResponseModel>



    companion object {
        private val api = ApiFactory.getDefault().createKotlinRxService(UserSettingApi::class)

        // The default is evaluated on each call, so the current user is read every time: for
        // example "fr" calls getSettingsForLanguage("FR"), while "en" or "EN" calls getSettings().
        fun loadSettings(language: String = UserHelper.getUser().studyLanguage.uppercase()): Single<SettingsModel> {
            return if (language.equals("EN", true)) {
                api.getSettings()
            } else {
                api.getSettingsForLanguage(language.uppercase())
            }
        }

        // Uses the same EN test and upper-casing as loadSettings, so a save goes to the same path
        // its matching load reads from.
        fun saveSettings(@Body settings: SettingsModel, language: String = UserHelper.getUser().studyLanguage.uppercase()): Single<BaseResponseModel> {
            return if (language.equals("EN", true)) {
                api.updateSettings(settings)
            } else {
                api.updateSettingsForLanguage(settings, language.uppercase())
            }
        }
    }
}
