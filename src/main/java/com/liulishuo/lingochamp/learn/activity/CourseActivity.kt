/*
 * Hosts a CourseFragment for one course, which arrives either as a full CourseModel in the
 * "course" extra (launchWithBundle) or as just an id (launch). requestData2 uses the model when
 * there is one. Otherwise it loads the course by id through fetchCourse, which tries the local
 * database first, then the network endpoint for the course type, and caches the result. The
 * fetched model is then written back into the intent extras and the fragment is shown. A skeleton
 * loader covers the screen while this runs, and the status layout's retry button runs requestData2
 * again.
 */
package com.liulishuo.lingochamp.learn.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import network.ApiFactory
import app.common2.R
import app.config3.RxSchedulers
import com.liulishuo.lingochamp.learn.api.LearnApi
import com.liulishuo.lingochamp.learn.db.LearnDatabase
import com.liulishuo.lingochamp.learn.fragment.CourseFragment
import com.liulishuo.model.course.CourseModel
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.utils.addDisposableToActivity
import com.liulishuo.ui.widget.CommonStatusLayout
import com.liulishuo.ui.widget.NavigationView
import com.liulishuo.ui.widget.SkeletonLoader
import io.reactivex.Single
import io.reactivex.SingleEmitter

class CourseActivity : BaseActivity() {
    /**
     * Created in initView; it can be read from outside but only set here, and it is hidden once a
     * course has been fetched.
     */
    var mSkeletonHelper: SkeletonLoader? = null
        private set

    override fun getLayoutId() = R.layout.activity_course_record

    override val rootViewId: Int get() = R.id.root_view

    override fun initView() {
        super.initView()
        // The title is empty and the back icon only finishes the activity.
        findViewById<NavigationView>(R.id.navigation_view)
            .configureWithIcons("", { finish() })

        mSkeletonHelper = SkeletonLoader.Builder()
            .setImageResId(R.drawable.skeleton_motion_mask)
            .setContainer(findViewById<FrameLayout>(R.id.fl_skeleton_root))
            .build()
        mSkeletonHelper?.show()

        // A retry repeats the whole lookup; once a fetch has succeeded the model is already in the
        // extras, so a later call takes the direct path.
        findViewById<CommonStatusLayout>(R.id.status_layout)?.retryCallback = {
            requestData2()
        }

        requestData2()
    }

    private fun requestData2() {
        // launchWithBundle puts this key even when its model is null; with no model and no
        // "EXTRA_COURSE_ID", as in launchWithBundle(activity, null), requestData2 reaches
        // finish().
        val courseModel = intent.extras?.getParcelable<CourseModel>("course")
        val courseId = intent.getStringExtra("EXTRA_COURSE_ID")
        val isTobCustomCourse = intent.getBooleanExtra("is_tob_custom_course",false)
        if (courseModel != null) {
            replaceFragment(CourseFragment.newInstance(intent.extras), false)
        } else {
            if (courseId != null) {
                // fetchCourse does blocking database and network work, so it runs on io and the UI
                // work happens on main; the subscription is disposed together with the activity.
                Single.create<CourseModel> { emitter ->
                    fetchCourse(courseId,isTobCustomCourse, emitter) }
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.main())
                    .subscribeWith(object: ToastErrorObserver<CourseModel>() {
                        override fun onSuccess(t: CourseModel) {
                            super.onSuccess(t)
                            // The fetched model goes into the same bundle the fragment receives,
                            // so CourseFragment.newInstance gets it under "course".
                            val data = intent.extras ?: Bundle()
                            data.putParcelable("course", t)
                            intent.putExtras(data)
                            mSkeletonHelper?.hide()
                            findViewById<CommonStatusLayout>(R.id.status_layout).showEmptyState(false)
                            // INVISIBLE hides this activity's navigation bar but keeps its layout
                            // space.
                            findViewById<NavigationView>(R.id.navigation_view)?.visibility = View.INVISIBLE
                            replaceFragment(CourseFragment.newInstance(intent.extras), false, enter = 0, exit = 0)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // Shows the error in the status layout, whose retry callback from
                            // initView runs the lookup again.
                            findViewById<CommonStatusLayout>(R.id.status_layout).showErrorFromThrowable(e)
                        }
                    }).addDisposableToActivity(this)
            } else {
                finish();
            }
        }
    }

    companion object {
        fun launch(context: Context,courseId: String,isTobCustomCourse: Boolean = false) {
            val intent = Intent(context, CourseActivity::class.java).apply {
                putExtra("EXTRA_COURSE_ID", courseId)
                putExtra("is_tob_custom_course",isTobCustomCourse)
                // Starting an activity from a context that is not an Activity, such as the
                // application, requires FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }

        /**
         * Only a BaseActivity or BaseFragment target launches anything; null or any other type
         * returns silently. category and level may be null even though they default to "".
         */
        fun launchWithBundle(target: Any?,
            courseModel: CourseModel? = null,
            isTutorial: Boolean = false,
            isTopSelect: Boolean = false,
            category: String? = "",
            level: String? = "",
            isTobCustomCourse: Boolean = false
        ) {
            val bundle = Bundle()
            bundle.putParcelable("course", courseModel)
            bundle.putBoolean("is_tutorial", isTutorial)
            bundle.putBoolean("is_top_select", isTopSelect)
            bundle.putString("category", category)
            bundle.putString("level", level)
            bundle.putBoolean("is_tob_custom_course",isTobCustomCourse)
            if (target is BaseActivity) {
                target.launchActivity(CourseActivity::class.java, bundle)
            } else if (target is BaseFragment) {
                target.startActivity2(CourseActivity::class.java, bundle)
            }
        }

        /**
         * Called inside Single.create on the io scheduler; each request runs synchronously with
         * execute(), and a response without a body leaves responseModel null.
         */
        private fun fetchCourse(courseId: String,isTobCustomCourse: Boolean,emitter: SingleEmitter<CourseModel>) {
            var courseModel = LearnDatabase.getInstance().courseDao().query(courseId)
            if (courseModel == null) {
                // isTobCustomCourse picks the custom-course detail endpoint; otherwise
                // fetchMelmeTiaDetail is used.
                val responseModel = if(isTobCustomCourse) {
                    ApiFactory.getClient().createService(LearnApi::class.java, ApiExecutionType.CommonType)
                        .fetchCustomCourseDetail(courseId).execute().body()
                } else {
                    ApiFactory.getClient().createService(LearnApi::class.java, ApiExecutionType.CommonType)
                        .fetchMelmeTiaDetail(courseId).execute().body()
                }
                courseModel = responseModel?.course
                // pbString comes from the response wrapper and is set on the model before insert,
                // so the cached row gets it.
                courseModel?.pbString = responseModel?.pbString
                // Caching the fetched model means the next open of the same id is answered by the
                // database query above.
                LearnDatabase.getInstance().courseDao().insert(courseModel)
            }
            if (courseModel != null) {
                // pbString is cleared after any insert and before emitting, so the model passed to
                // the UI and the bundle never carries it.
                courseModel.pbString = null
                emitter.onSuccess(courseModel)
            } else {
                // If neither the database nor the network gave a model, the error is reported;
                // tryOnError does nothing once the subscriber has been disposed.
                emitter.tryOnError(IllegalArgumentException("empty course model"))
            }
        }
    }
}
