/*
 * Declares the Retrofit endpoints for learn lists, user courses, progress, list removal, course
 * details and course status, in two parallel sets: speak_course paths and custom_speak paths that
 * take the same parameters and return the same models. getApi in the companion hands out one proxy
 * built by ApiFactory with the RxJava2 execution type on first use and reused afterwards.
 * Single-returning methods send their request when subscribed, while the Call-returning detail
 * methods send nothing until the caller runs the Call.
 */
package com.liulishuo.lingochamp.learn.api

import com.liulishuo.lingochamp.learn.model.course.AddCourseRequestModel
import com.liulishuo.lingochamp.learn.model.course.CourseDetailResponseModel
import com.liulishuo.lingochamp.learn.model.course.CourseStatusModel
import com.liulishuo.lingochamp.learn.model.usercourse.UpdateUserCourseRequest
import com.liulishuo.lingochamp.learn.model.usercourse.UserCourseDetailResponseModel
import com.liulishuo.model.common.BaseResponseModel
import com.liulishuo.model.usercourse.MelmeTiaKind
import com.liulishuo.model.usercourse.MelmeTiaLearnStatus
import com.liulishuo.model.usercourse.UserCoursePageModel
import com.liulishuo.net.api.ApiExecutionType
import io.reactivex.Single
import network.ApiFactory
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface LearnApi {

  /**
   * One page of the user's learn list; Retrofit turns the status and kind enums into query strings
   * through its string conversion, so their string form is what the server receives.
   */
  @GET("speak_course/user/learn_list")
  fun fetchSpeakLearnList(@Query("page") page: Int,
      @Query("pageSize") pageSize: Int,
      @Query("status") status: MelmeTiaLearnStatus,
      @Query("kind") spcKind: MelmeTiaKind): Single<UserCoursePageModel>

  /**
   * Same query shape as fetchSpeakLearnList under custom_speak, returning the same page model.
   */
  @GET("custom_speak/user/learn_list")
  fun fetchCustomLearnList(@Query("page") page: Int,
      @Query("pageSize") pageSize: Int,
      @Query("status") status: MelmeTiaLearnStatus,
      @Query("kind") spcKind: MelmeTiaKind): Single<UserCoursePageModel>

  /**
   * Adds a course with a POST body; the reply is only the generic BaseResponseModel and carries no
   * course data.
   */
  @POST("speak_course/user/course")
  fun addMelmeTia(@Body body: AddCourseRequestModel): Single<BaseResponseModel>

  @POST("custom_speak/user/course")
  fun addCustomCourse(@Body body: AddCourseRequestModel): Single<BaseResponseModel>

  /**
   * These user course and course status calls return the model itself rather than Single or Call, so
   * how they run depends on the call adapter ApiFactory installs.
   */
  @GET("speak_course/user/course/{courseId}")
  fun fetchSpeakUserCourse(@Path("courseId") courseId: String): UserCourseDetailResponseModel

  @GET("custom_speak/user/course/{courseId}")
  fun fetchCustomUserCourse(@Path("courseId") courseId: String): UserCourseDetailResponseModel

  /**
   * Progress goes out as a PUT keyed by courseId in the path, with the request model serialized as
   * the body.
   */
  @PUT("speak_course/user/course_progress/{courseId}")
  fun updateMelmeTiaProgress(@Path("courseId") courseId: String,
      @Body body: UpdateUserCourseRequest): Single<BaseResponseModel>

  @PUT("custom_speak/user/course_progress/{courseId}")
  fun updateCustomCourseProgress(@Path("courseId") courseId: String,
      @Body body: UpdateUserCourseRequest): Single<BaseResponseModel>

  /**
   * DELETE under learn_list removes the course from the list, keyed by the same courseId the other
   * path calls use.
   */
  @DELETE("speak_course/user/learn_list/{courseId}")
  fun removeSpeakLearnItem(@Path("courseId") courseId: String): Single<BaseResponseModel>

  @DELETE("custom_speak/user/learn_list/{courseId}")
  fun removeCustomLearnItem(@Path("courseId") courseId: String): Single<BaseResponseModel>

  /**
   * Returns a Call, so nothing is sent until execute or enqueue runs, and each Call can be run
   * only once.
   */
  @GET("speak_course/detail/{courseId}")
  fun fetchMelmeTiaDetail(
      @Path("courseId") courseId: String): Call<CourseDetailResponseModel>

  @GET("custom_speak/detail/{courseId}")
  fun fetchCustomCourseDetail(
      @Path("courseId") courseId: String): Call<CourseDetailResponseModel>

  @GET("speak_course/user/course_status/{courseId}")
  fun fetchMelmeTiaStatus(@Path("courseId") courseId: String): CourseStatusModel

  @GET("custom_speak/user/course_status/{courseId}")
  fun fetchCustomCourseStatus(@Path("courseId") courseId: String): CourseStatusModel

  companion object {
    /**
     * Renames the delegated property's JVM getter so it does not clash with the getApi() function
     * below.
     */
    @get:JvmName("lazyApi")
    private val api: LearnApi by lazy {
      // lazy is synchronized by default, so concurrent first calls still build a single proxy.
      ApiFactory.getInstance().createApi(LearnApi::class.java, ApiExecutionType.RxJava2)
    }

    fun getApi(): LearnApi = api
  }
}
