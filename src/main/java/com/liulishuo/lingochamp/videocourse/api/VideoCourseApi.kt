/*
 * Declares the Retrofit endpoints for the video course feature: learn lists, categories,
 * recommendations, course details, user video works with their votes, plays and rankings, report
 * fetching and sharing. Each method returns an RxJava2 Single, so calling a method only builds the
 * request, and it is sent when the Single is subscribed. Callers reach the endpoints through one
 * of two lazily created services in the companion: impl and share, which build this same interface
 * against different base URLs. Relative paths such as "shares" resolve against the base URL of
 * whichever service is used.
 */
package com.liulishuo.lingochamp.videocourse.api

import com.liulishuo.lingochamp.videocourse.model.DiscoverMoreResponseModel
import com.liulishuo.lingochamp.videocourse.model.LearnStatus
import com.liulishuo.lingochamp.videocourse.model.RecommendPosition
import com.liulishuo.lingochamp.videocourse.model.UserOtherVideoWorkResponseModel
import com.liulishuo.lingochamp.videocourse.model.UserVideoWorkDetailModel
import com.liulishuo.lingochamp.videocourse.model.VideoCategoryResponseModel
import com.liulishuo.lingochamp.videocourse.model.VideoCourseListResponseModel
import com.liulishuo.lingochamp.videocourse.model.VideoListRequestModel
import com.liulishuo.lingochamp.videocourse.model.VideoListResponseModel
import com.liulishuo.lingochamp.videocourse.model.VideoShareResponseModel
import com.liulishuo.lingochamp.videocourse.model.VideoWorkRankingResponseModel
import com.liulishuo.lingochamp.videocourse.model.VideoWorkShareRequestModel
import com.liulishuo.lingochamp.videocourse.model.VideoWorkVoteCountResponseModel
import com.liulishuo.lingochamp.videocourse.model.VoteStateResponseModel
import com.liulishuo.lingochamp.videocourse.model.YoutubeShareRequestModel
import com.liulishuo.model.common.BaseResponseModel
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.report.CourseReportModel
import com.liulishuo.report.CourseReportRequestModel
import com.liulishuo.sdk.config.LCAppConfig
import com.liulishuo.video_course.GetVideoCoursesResponse
import com.liulishuo.video_course.HotVideoWorkResponseModel
import com.liulishuo.video_course.UpdateVideoWorkPrivacyModel
import com.liulishuo.video_course.UserVideoWorkResponseModel
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import network.ApiFactory

interface VideoCourseApi {

  @GET("video_course/learn_list")
  fun getLearnList(@Query("page") page: Int,
      @Query("pageSize") pageSize: Int,
      @Query("status") status: LearnStatus): Single<VideoListResponseModel>

  @GET("video_course/categories")
  fun getCategories(): Single<VideoCategoryResponseModel>

  /**
   * levelId and timestamp are nullable, and Retrofit leaves out a query parameter whose value is
   * null, so passing null sends no levelId or registerAtSec at all. The first argument is named
   * number but is sent as page.
   */
  @GET("video_course/foru")
  fun getRecommendVideos(@Query("page") number: Int,
      @Query("pageSize") pageSize: Int,
      @Query("levelId") levelId: String?,
      @Query("registerAtSec") timestamp: Long?,
      @Query("position") position: RecommendPosition): Single<VideoListResponseModel>

  /**
   * Retrofit URL-encodes the id before putting it into the path segment, so a slash inside an id
   * cannot add extra path segments.
   */
  @GET("video_course/detail/{video_id}")
  fun getVideoCourseDetail(@Path("video_id") id: String): Single<GetVideoCoursesResponse>

  @GET("video_course/album_other_videos/{video_id}")
  fun getAlbumOtherVideos(@Path("video_id") id: String): Single<VideoCourseListResponseModel>

  /**
   * The body is typed as Any rather than a model class, so callers can only rely on whether the
   * call succeeded or failed.
   */
  @POST("video_course/start_learn/{video_id}")
  fun startLearn(@Path("video_id") id: String): Single<Any>

  @PUT("video_course/video_work/{video_work_id}")
  fun updateVideoWorkPrivacy(@Path("video_work_id") workId: String, @Body model: UpdateVideoWorkPrivacyModel): Single<BaseResponseModel>

  @POST("report/latest")
  fun reportLatest(@Body body: CourseReportRequestModel): Single<CourseReportModel>

  /**
   * Kotlin supplies the defaults at the call site, so a bare call asks for page 1 with pageSize 10
   * and no videoCourseId filter. A null id or pageSize is dropped from the query.
   */
  @GET("video_course/video_work/hot_list")
  fun hotVideoWork(@Query("videoCourseId") id: String? = null,
                   @Query("page") page: Int = 1,
                   @Query("pageSize") pageSize: Int? = 10
  ): Single<HotVideoWorkResponseModel>

  @POST("video_course/list")
  fun listVideoCourses(@Body model: VideoListRequestModel): Single<VideoListResponseModel>

  /**
   * Shares its path with the overload below and adds videoId. With the defaults it asks for page 1
   * with a page size of 1. A null videoId drops that parameter, which leaves a request shaped like
   * the overload's.
   */
  @GET("video_course/video_works")
  fun getUserVideoWorks(@Query("videoId") videoId: String?,
      @Query("page") page: Int = 1,
      @Query("pageSize") pageSize: Int = 1): Single<UserVideoWorkResponseModel>

  /**
   * A null page is omitted from the query, so only pageSize is sent.
   */
  @GET("video_course/video_works")
  fun getUserVideoWorks(@Query("page") page: Int?, @Query("pageSize") pageSize: Int): Single<UserVideoWorkResponseModel>

  @POST("video_course/play/{video_id}")
  fun play(@Path("video_id") id: String): Single<Any>

  @DELETE("video_course/learn_list/{video_id}")
  fun deleteLearnRecord(@Path("video_id") id: String): Single<BaseResponseModel>

  @GET("video_course/video_work/vote_state")
  fun getVoteState(@Query("videoWorkId") workId: String): Single<VoteStateResponseModel>

  @GET("video_course/video_work/vote_count")
  fun getVideoWorkVoteCount(@Query("videoWorkId") workId: String): Single<VideoWorkVoteCountResponseModel>

  /**
   * Reuses the vote count response model to carry the play count.
   */
  @GET("video_course/video_work/play_count")
  fun getVideoWorkPlayCount(@Query("videoWorkId") workId: String): Single<VideoWorkVoteCountResponseModel>

  @GET("video_course/video_work/user_other_list")
  fun getUserOtherVideoWorks(@Query("videoWorkId") workId: String,
      @Query("page") page: Int,
      @Query("pageSize") pageSize: Int): Single<UserOtherVideoWorkResponseModel>

  @GET("video_course/video_work/detail/{video_work_id}")
  fun getUserVideoWorkDetail(@Path("video_work_id") workId: String): Single<UserVideoWorkDetailModel>

  @GET("video_course/video_work/ranking")
  fun getVideoWorkRanking(@Query("videoWorkId") workId: String): Single<VideoWorkRankingResponseModel>

  /**
   * Posts to the same "shares" path as shareYoutubeVideoWork; the two methods differ only in the
   * body model they serialize.
   */
  @POST("shares")
  fun shareVideoWork(@Body model: VideoWorkShareRequestModel): Single<VideoShareResponseModel>

  /**
   * With no argument, Kotlin supplies a new body holding the JSON text {} typed application/json.
   * The POST therefore always carries a JSON object even when the caller has nothing to send.
   */
  @POST("shares/prepare")
  fun prepareShareVideoWork(@Body body: RequestBody = RequestBody.create(MediaType.parse("application/json"), "{}")): Single<VideoShareResponseModel>

  @POST("shares")
  fun shareYoutubeVideoWork(@Body model: YoutubeShareRequestModel): Single<VideoShareResponseModel>

  @GET("learn/plan/discover_more")
  fun getDiscoverMore(): Single<DiscoverMoreResponseModel>

  @DELETE("video_course/video_work/{video_id}")
  fun deleteVideoWork(@Path("video_id") id: String): Single<BaseResponseModel>

  companion object {

    // Built on first access and cached afterwards. Kotlin's lazy is synchronized by default, so
    // concurrent first reads still build only one service.
    val impl: VideoCourseApi by lazy {
      ApiFactory.getApiManager()
          .createKotlinPrimaryService(VideoCourseApi::class, ApiExecutionType.RxJava2)
          as VideoCourseApi
    }

    // Builds the same interface against the share host's URL plus "v1/". Paths such as
    // shares/prepare therefore resolve under that v1 path. Retrofit requires a base URL that ends
    // in a slash, and the v1/ suffix supplies it.
    val share: VideoCourseApi by lazy {
      ApiFactory.getApiManager().buildService(
          VideoCourseApi::class.java, LCAppConfig.Host.SHARE.url() + "v1/", ApiExecutionType.RxJava2)
          as VideoCourseApi
    }
  }
}
