/*
 * Shows a premium course level's units, first behind a loading fragment and then in a units
 * fragment built from merged network data. replaceUnitsFragment fetches the level list, sorts and
 * caches it, and picks the level whose index matches the one requested. It then zips two blocking
 * calls, user progress and level content, on the io scheduler, and mergeLevelStatus folds the
 * progress into the content. Results are handled on the UI thread, and any error finishes the
 * activity. Intent extras are the shared state: launch writes them, startLevel updates them, and
 * they are saved and restored when the activity is recreated.
 */
package com.liulishuo.lingochamp.pc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.utils.PtUtils
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.lingochamp.pc.PremiumCourseLogger
import com.liulishuo.lingochamp.pc.R
import com.liulishuo.lingochamp.pc.api.PCApi
import com.liulishuo.lingochamp.pc.fragment.PCLevelUnitsFragment
import com.liulishuo.lingochamp.pc.fragment.PcLevelUnitsLoadingFragment
import com.liulishuo.lingochamp.pc.model.LessonShowType
import com.liulishuo.lingochamp.pc.model.PCLessonModel
import com.liulishuo.lingochamp.pc.model.PCLevelModel
import com.liulishuo.lingochamp.pc.model.PCLevelResponseModel
import com.liulishuo.lingochamp.pc.model.PCUnitModel
import com.liulishuo.lingochamp.pc.model.PcLessonPos
import com.liulishuo.lingochamp.pc.model.PcUserLevelResponseModel
import com.liulishuo.lingochamp.pc.util.PcLevelListCache
import com.liulishuo.lingochamp.pc.widget.PCCommonDialog
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.utils.addDisposableToActivity

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.BiFunction

import app.appcontext.AppContext
import app.config3.RxSchedulers

import app.config4.AdminConfigHolder

import network.ApiFactory

import navigation.AppNavigator

class PCLevelUnitsActivity : BaseActivity() {

    override fun initView() {
        super.initView()
        replaceUnitsFragment()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setIntent(intent)
        replaceUnitsFragment()
    }

    /**
     * Runs the blocking user-level call inside the Single's subscription. Any exception goes to
     * tryOnError, which drops the error instead of throwing if the subscriber has already
     * disposed.
     */
    private fun emitUserLevel(levelModel: PCLevelModel, emitter: SingleEmitter<PcUserLevelResponseModel>) {
        try {
            val resModel = ApiFactory
                .getInstance()
                .createService(PCApi::class.java, ApiExecutionType.CommonType)
                .getUserLevelBlocking(levelModel.id)
            emitter.onSuccess(resModel)
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }


    /**
     * Nothing is requested until subscription, so the call runs on whatever scheduler the outer
     * chain subscribes on.
     */
    private fun fetchUserLevel(levelModel: PCLevelModel): Single<PcUserLevelResponseModel> {
        return Single.create(SingleOnSubscribe<PcUserLevelResponseModel> { emitUserLevel(levelModel, it) }  )
    }

    /**
     * Same pattern as emitUserLevel, for the level's content instead of the user's progress.
     */
    private fun emitLevelResponse(levelModel: PCLevelModel, emitter: SingleEmitter<PCLevelResponseModel>) {
        try {
            val resModel = ApiFactory
                .getInstance()
                .createService(PCApi::class.java, ApiExecutionType.CommonType)
                .getLevelBlocking(levelModel.id)
            emitter.onSuccess(resModel)
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }

    private fun fetchLevelResponse(levelModel: PCLevelModel): Single<PCLevelResponseModel> {
        return Single.create(SingleOnSubscribe<PCLevelResponseModel> { emitLevelResponse(levelModel, it) } )
    }


    /**
     * Mutates levelResModel in place and returns it. Status is matched by id, and units or lessons
     * with no matching status entry keep the values that came with the content.
     */
    private fun mergeLevelStatus(levelModel: PCLevelModel,
                                 userLevelModel: PcUserLevelResponseModel,
                                 levelResModel: PCLevelResponseModel): PCLevelResponseModel {
        levelResModel.stars = userLevelModel.stars
        levelResModel.finished = userLevelModel.finished
        levelResModel.levelIndex = levelModel.index

        //merge unit status
        levelResModel.units.forEach { unit ->
            userLevelModel.unitsStatus.forEach { unitStatus ->
                if (unit.id == unitStatus.id) {
                    unit.finished = unitStatus.finished
                    unit.stars = unitStatus.stars

                    //lesson status.
                    unit.lessons.forEach { lesson ->
                        val lessonStatus = unitStatus.lessonsStatus.singleOrNull { lesson.id == it.id }
                        if (lessonStatus != null) {
                            lesson.stars = lessonStatus.stars
                            lesson.bestScore = lessonStatus.bestScore
                            // A lesson counts as finished merely because it has a status entry;
                            // the entry carries no finished flag of its own here.
                            lesson.isFinished = true
                        }
                    }
                }
            }
        }
        //过滤课时，调试代码。
        val debugLessonCount = AdminConfigHolder.getInt2("admin.int.pc_debug_sublist_lesson_count", 0)
        levelResModel.units.forEach {
            // Sorts by type ordinal, then by order within a type. Lessons given as (type 1, order
            // 0), (type 0, order 2), (type 0, order 1) come out as (0,1), (0,2), (1,0).
            it.lessons = it.lessons.sortedWith(compareBy({ it.type.ordinal }, { it.order }))

            // mark the first lesson of each show type group
            var previousGroup: LessonShowType? = null
            // This must run after the sort. Each lesson whose showType differs from the previous
            // one is flagged, so showTypes A, A, B, A flag positions 0, 2 and 3. The flag is only
            // ever set to true here, never cleared.
            it.lessons.forEach { lesson ->
                if (previousGroup != lesson.showType) {
                    lesson.firstGroupItem = true
                }
                previousGroup = lesson.showType
            }
            // A count of 0 means no trimming; otherwise the first N lessons after sorting are
            // kept. They are copied into a new ArrayList so that lessons is not left holding a
            // subList view of the old list.
            if (debugLessonCount != 0) {
                val filteredList = ArrayList<PCLessonModel>()
                val lessonSubList = it.lessons.subList(0, minOf(debugLessonCount, it.lessons.size))
                filteredList.addAll(lessonSubList)
                it.lessons = filteredList
            }
        }
        //过滤单元，调试代码。
        val debugUnitCount = AdminConfigHolder.getInt2("admin.int.pc_debug_sublist_unit_count",0)
        if (debugUnitCount != 0) {
            val filteredList = ArrayList<PCUnitModel>()
            // Units are trimmed before they are sorted by index, so this keeps the first N units
            // in server order, not the N lowest indices.
            val unitSubList = levelResModel.units.subList(0, minOf(debugUnitCount, levelResModel.units.size))
            filteredList.addAll(unitSubList)
            levelResModel.units = filteredList
        }
        //排序
        levelResModel.units = levelResModel.units.sortedWith(compareBy<PCUnitModel> { it.index })
        return levelResModel
    }

    private fun loadLevelUnitData(levelModel: PCLevelModel): Single<PCLevelResponseModel> {
        // zip subscribes to both sources in turn. Since each one blocks, the two calls run one
        // after another on the subscribing io thread. If either call fails, the whole Single fails
        // and no merge happens.
        return Single.zip(
            fetchUserLevel(levelModel),
            fetchLevelResponse(levelModel),
            BiFunction<PcUserLevelResponseModel, PCLevelResponseModel, PCLevelResponseModel> { userLevelModel, levelResModel ->
                mergeLevelStatus(levelModel, userLevelModel, levelResModel)
            }
        )
    }

    /**
     * Extras saved under BUNDLE_INTENT_EXTRAS are merged back into the intent before super runs.
     * Passing null keeps the framework from restoring the old fragments, so initView rebuilds them
     * from the extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            intent.putExtras(savedInstanceState.getBundle(BUNDLE_INTENT_EXTRAS) ?: Bundle())
        }
        // state is restored only from the saved intent extras
        super.onCreate(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBundle(BUNDLE_INTENT_EXTRAS, intent.extras)
    }

    /**
     * Entitlement is checked first. Without level interest and without the admin unlock-all flag,
     * a dialog is shown and the intent is left untouched. Otherwise the extras are updated so the
     * new fragments, and any later saved state, see the new level.
     */
    fun startLevel(levelIndex: Int,
                   switchLevel: Boolean = false) {

        if (!PremiumInterestHelper.hasPCLevelInterest(levelIndex)
            && !AdminConfigHolder.getBoolean2("admin.bool.pc_unlock_all_level", false)) {
            //没有权限
            AppNavigator.getPCPlugin().showNoInterestDialog(supportFragmentManager, levelIndex, "3", null)
            return
        }

        intent.putExtra("level_index", levelIndex)
        intent.putExtra("switch_level", switchLevel)
        // Always false here, unlike launch, which sets it whenever a lesson position is supplied.
        intent.putExtra("from_rsp", false)

        replaceUnitsFragment(levelIndex)
    }

    /**
     * An explicit levelIndex wins; when it is null, the level_index extra is used.
     */
    private fun replaceUnitsFragment(levelIndex: Int? = null) {
        // The loading fragment is shown right away, before any network work starts.
        val loadingFragment = PcLevelUnitsLoadingFragment.newInstance(intent.extras)
        replaceFragment(loadingFragment, false,
            enter = R.anim.fade_in, exit = R.anim.fade_out,
            popEnter = R.anim.fade_in, popExit = R.anim.fade_out)

        PCApi.getApi()
            .levels
            .flatMap { levelsResModel ->
                levelsResModel.levels = levelsResModel.levels.sortedWith(compareBy<PCLevelModel> { it.index }).toMutableList()
                PcLevelListCache.getInstance().let {
                    it.saveLevelList(ArrayList(levelsResModel.levels))
                }
                // Bundle.getInt returns 0 for a missing key, so an absent extra looks up level 0.
                // Null extras give a null index, which matches no level.
                val index = levelIndex ?: intent.extras?.getInt("level_index")
                val levelModel = levelsResModel.levels.singleOrNull { it.index == index }
                if (levelModel == null) {
                    // Throwing inside flatMap turns a missing level into onError, which finishes
                    // the activity.
                    throw IllegalArgumentException("Empty levelModel with levelIndex: $index")
                }
                loadLevelUnitData(levelModel)
            }
            .subscribeOn(RxSchedulers.io())
            .subscribeWith(object : ToastErrorObserver<PCLevelResponseModel>() {
                override fun onSuccess(resModel: PCLevelResponseModel) = runOnUiThread {
                    super.onSuccess(resModel)

                    val unitsFragment = PCLevelUnitsFragment.newInstance(intent.extras, resModel)
                    replaceFragment(unitsFragment, false,
                        enter = R.anim.fade_in, exit = R.anim.fade_out,
                        popEnter = R.anim.fade_in, popExit = R.anim.fade_out)

                    // For accounts that are not 2C, when the cached status is missing or not
                    // everDone, a dialog is shown over the already-placed units fragment.
                    // Dismissing that dialog finishes the activity.
                    if (!UserHelper.isTwoCAccount()) {
                        val status = PtUtils.getCachedStatus()
                        if (status?.everDone != true) {
                            PCCommonDialog.newInstance(AppContext.getString(R.string.pc_cannot_study_tob_nopt))
                                .apply { setDismissListener { finish() } }
                                .showWithOptions(supportFragmentManager, "nopt", true, true)
                        }
                    }

                }

                override fun onError(e: Throwable) = runOnUiThread {
                    super.onError(e)

                    finish()
                    PremiumCourseLogger.logWarn("PCLevelUnitsActivity", "replaceUnitsFragment error:${e.message}")
                }
            })
            .addDisposableToActivity(this)
    }

    companion object {
        fun launch(
            context: Context,
            levelIndex: Int,
            specifyUnit: Boolean = false,
            unitIndex: Int? = null,
            lessonId: String? = null,
            levelTestFlag: Boolean = false,
            source: String? = null
        ) {
            context.startActivity(
                Intent()
                    .setClass(context, PCLevelUnitsActivity::class.java)
                    .putExtras(Bundle().apply {
                        putInt("level_index", levelIndex)
                        putString("source", source)

                        // A lesson position is built only when levelTestFlag is set or unitIndex
                        // is given. For example, launch(ctx, 2, unitIndex = 3) stores unit 3,
                        // lessonId "", specify_unit true and from_rsp true. A lessonId passed
                        // without either of those is dropped.
                        val pcLessonPos =  if (levelTestFlag || unitIndex != null) {
                            PcLessonPos().apply {
                                lastClickUnitIndex = unitIndex ?: 0
                                lastClickLessonId = lessonId ?: ""
                                lastClickLevelTestFlag = levelTestFlag
                            }
                        } else {
                            null
                        }

                        putBoolean("specify_unit", specifyUnit || pcLessonPos != null)
                        putBoolean("from_rsp", pcLessonPos != null)
                        putSerializable("pc_lesson_pos", pcLessonPos)
                    })
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }


        /**
         * Key under which onSaveInstanceState stores the intent extras and onCreate reads them
         * back.
         */
        private const val BUNDLE_INTENT_EXTRAS = "BUNDLE_INTENT_EXTRAS"
    }

}
