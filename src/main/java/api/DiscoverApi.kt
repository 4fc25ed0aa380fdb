package api

import com.liulishuo.lingochamp.discover.model.MelmeTiaCategoriesResponseModel
import com.liulishuo.model.course.CourseModel
import com.liulishuo.model.usercourse.MelmeTiaKind
import com.liulishuo.model.usercourse.MelmeTiaLearnStatus
import com.liulishuo.model.usercourse.UserCoursePageModel
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.ui.paging.PagingModel
import io.reactivex.Single
import network.ApiFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The speak-course library: the catalogue by category and level, the custom (organisation)
 * courses, and the user's own courses by learn status. A null query is left out.
 */
interface DiscoverApi {

    @GET("speak_course/user/courses")
    fun getCourses(@Query("page") page: Int, @Query("perPage") perPage: Int,
                   @Query("status") status: MelmeTiaLearnStatus, @Query("kind") kind: MelmeTiaKind): Single<UserCoursePageModel>

    @GET("speak_course/user/courses")
    fun getUserCourses(@Query("start") start: Int, @Query("size") size: Int,
                       @Query("status") learnStatus: MelmeTiaLearnStatus, @Query("kind") kind: MelmeTiaKind): Single<UserCoursePageModel>

    @GET("custom_speak/courses")
    fun getCoursesByCategoryTobCustom(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Single<PagingModel<CourseModel>>

    @GET("speak_course/courses")
    fun fetchCourses(@Query("category") category: String?, @Query("page") page: Int,
                     @Query("pageSize") pageSize: Int, @Query("levelId") levelId: String?): Single<PagingModel<CourseModel>>

    @GET("custom_speak/courses")
    fun fetchCustomCourses(@Query("page") page: Int, @Query("pageSize") pageSize: Int,
                           @Query("levelId") levelId: String?): Single<PagingModel<CourseModel>>

    @GET("speak_course/categories")
    fun fetchSpeakCategories(): Single<MelmeTiaCategoriesResponseModel>

    companion object {
        val IMPL: DiscoverApi by lazy { ApiFactory.getDefault().createPrimaryService(DiscoverApi::class.java, ApiExecutionType.RxJava2) }

        val service: DiscoverApi
            get() = IMPL
    }
}
