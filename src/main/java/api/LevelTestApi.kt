package api

import com.liulishuo.lingochamp.lt.model.LevelTestModel
import com.liulishuo.lingochamp.lt.model.LevelTestPostResultResponse
import com.liulishuo.lingochamp.lt.model.LevelTestResultModel
import com.liulishuo.lingochamp.lt.model.LevelTestUploadRequestModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/** The premium course's level test: its activities, and the user's result per level. */
interface LevelTestApi {

    @GET("pc/lt/{level_id}")
    fun getLevelTest(@Path("level_id") levelId: Int, @Query("mode") mode: Int): Single<LevelTestModel>

    @GET("pc/lt/{level}/result")
    fun getLevelTestResult(@Path("level") level: Int): Observable<LevelTestResultModel>

    @POST("pc/lt/{level}/result")
    fun postLevelTestResult(@Path("level") level: Int, @Body body: LevelTestUploadRequestModel): Observable<LevelTestPostResultResponse>
}
