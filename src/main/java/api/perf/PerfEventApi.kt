/*
 * Sends performance events to the server through a Retrofit service built once in the companion
 * against ServerUrls.mainV1Url with RxJava2 execution. Callers go through postLocalized, which
 * picks one of the two declared endpoints from the study language and returns the resulting
 * Single.
 */
package api.perf

import network.ApiFactory
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.model.common.BaseResponseModel
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.sdk.config.ServerUrls
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.Locale

/**
 * 用于提交性能事件的 API，支持按学习语言发送。
 */
interface PerfEventApi {
    /**
     * 提交性能事件。
     *
     * @param event 请求体。
     */
    @POST("perf/event")
    fun postPerfEvent(@Body event: RequestBody): Single<BaseResponseModel>

    /**
     * 按学习语言提交性能事件。
     *
     * @param event 请求体。
     * @param lang 大写的学习语言。
     */
    @POST("lingo/{lang}/perf/event")
    fun postLocalizedPerfEvent(@Body event: RequestBody, @Path("lang") lang: String): Single<BaseResponseModel>

    companion object PerfEventProvider {
        private val api = ApiFactory.client().buildService(PerfEventApi::class.java, ServerUrls.mainV1Url(), ApiExecutionType.RxJava2, true)

        /**
         * 按学习语言提交性能事件。
         *
         * EN 走通用路径，其余语言走带语言的路径；默认使用当前用户的学习语言。
         */
        fun postLocalized(requestBody: RequestBody, language: String = UserHelper.getUser().studyLanguage): Single<BaseResponseModel> {
            // The match ignores case, so "en" or "En" also takes the generic perf/event path.
            return if (language.equals("EN", true)) {
                api.postPerfEvent(requestBody)
            } else {
                // Other codes go under lingo/{lang}, upper-cased with the root locale, so "ja"
                // posts to lingo/JA/perf/event whatever the device locale is.
                api.postLocalizedPerfEvent(requestBody, language.uppercase(Locale.ROOT))
            }
        }
    }
}
