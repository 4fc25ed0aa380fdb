/*
 * Shows the lesson catalog of one premium course level as a vertical RecyclerView list. The level
 * model comes from the fragment arguments, and onViewCreated turns it into list items through
 * buildCatalogItems, attaches a fresh adapter and then asynchronously adds a level-test item. A
 * LessonCompleteEvent from EventBus makes loadLevelData fetch user progress and level content in
 * parallel and merge them with mergeLevelData. It then updates the cached lesson position and
 * status and rebuilds the whole catalog. The EventBus registration lasts from onViewCreated to
 * onDestroyView.
 */
package com.liulishuo.lingochamp.pc.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.core_course.SessionType
import com.liulishuo.lingochamp.pc.PcDrawableRes
import com.liulishuo.lingochamp.pc.PcIdRes
import com.liulishuo.lingochamp.pc.PcLayoutIds
import com.liulishuo.lingochamp.pc.PcStringIds
import com.liulishuo.lingochamp.pc.PremiumCourseLogger
import com.liulishuo.lingochamp.pc.adapter.PcLessonListAdapter
import com.liulishuo.lingochamp.pc.api.PCApi
import com.liulishuo.lingochamp.pc.model.LessonShowType
import com.liulishuo.lingochamp.pc.model.LevelStatus
import com.liulishuo.lingochamp.pc.model.PCLessonModel
import com.liulishuo.lingochamp.pc.model.PCLevelModel
import com.liulishuo.lingochamp.pc.model.PCLevelResponseModel
import com.liulishuo.lingochamp.pc.model.PCUnitModel
import com.liulishuo.lingochamp.pc.model.PcCatalogLessonModel
import com.liulishuo.lingochamp.pc.model.PcLTResultResponseModel
import com.liulishuo.lingochamp.pc.model.PcLessonCollectModel
import com.liulishuo.lingochamp.pc.model.PcLessonPos
import com.liulishuo.lingochamp.pc.model.PcLevelTestModel
import com.liulishuo.lingochamp.pc.model.PcUnitTitleModel
import com.liulishuo.lingochamp.pc.model.PcUserLevelResponseModel
import com.liulishuo.lingochamp.pc.util.PcLessonLauncher
import com.liulishuo.lingochamp.pc.util.PcLessonPosCache
import com.liulishuo.lingochamp.pc.util.PcLevelListCache
import com.liulishuo.lingochamp.pc.widget.PcCatalogTipsDialog
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.subscriber.ToastErrorObserver
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ums.UmsParam
import ums.UmsParam2
import app.appcontext.AppContext
import app.config3.RxSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.config4.AdminConfigHolder
import app.content.LessonCompleteEvent
import app.util2.dpToPx
import network.ApiFactory

class PcLessonCatalogFragment : BaseFragment() {

    /**
     * Copied from the argument model in onViewCreated and reused by onLessonFinish to reload the
     * same level; they keep 0 and "" when the argument is missing, and the activity is finished in
     * that case.
     */
    private var levelIndex = 0
    private var levelId = ""

    /**
     * Replaced on every setupCatalog call; the item decoration and the level-test callback read it
     * at call time, so they always see the current adapter.
     */
    private var adapter: PcLessonListAdapter? = null

    companion object {
        fun newInstance(bundle: Bundle?): PcLessonCatalogFragment {
            return PcLessonCatalogFragment().apply {
                arguments = bundle
            }
        }
    }

    override val layoutRes: Int get() {
        return PcLayoutIds.fragment_pc_lesson_catalog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model's level index is zero-based while the page property is one-based, so index 0
        // is reported as "1", and a missing model is also reported as "1".
        val levelResponseModel = arguments?.getSerializable("extra_level_response_model") as? PCLevelResponseModel
        setPageProperties("premium", "lesson_list", UmsParam2("level", ((levelResponseModel?.levelIndex ?: 0) + 1).toString()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        val levelResponseModel = arguments?.getSerializable("extra_level_response_model")
        if (levelResponseModel is PCLevelResponseModel) {
            levelIndex = levelResponseModel.levelIndex
            levelId = levelResponseModel.levelId
            // The layout manager is set before setupCatalog attaches the adapter.
            requireView().findViewById<RecyclerView>(PcIdRes.pc_lesson_catalog_list).layoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false)
            setupCatalog(levelResponseModel)

            initNavigation(
                title = AppContext.getString(PcStringIds.pc_level_title, levelResponseModel.levelIndex + 1),
                leftListener = {
                    hostActivity.finish()
                },
                rightListener = {
                    PcCatalogTipsDialog().showWithOptions(childFragmentManager, null, true, true)
                    doUmsAction("click_help")
                },
                rightIcon = PcDrawableRes.pc_ic_help
            )
            // Gives only the item whose position equals the adapter's last position a 40dp bottom
            // gap. Because itemCount is read on each layout pass, the gap moves to the new last
            // item after the level-test item is added or the list is rebuilt.
            requireView().findViewById<RecyclerView>(PcIdRes.pc_lesson_catalog_list).addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    outRect.bottom = if (adapter != null && position + 1 == adapter!!.itemCount) 40.dpToPx() else 0
                }
            })

        } else {
            // Without a valid level model there is nothing to show, so the host activity is
            // closed.
            hostActivity.finish()
        }
    }

    /**
     * Each call builds a new adapter from scratch, so a reload replaces the whole list instead of
     * patching it. The level-test request starts only after the adapter is set, because its result
     * is added to that adapter.
     */
    private fun setupCatalog(levelResponseModel: PCLevelResponseModel) {
        val list = buildCatalogItems(levelResponseModel)
        adapter = PcLessonListAdapter(this, list, levelResponseModel.levelIndex, childFragmentManager)
        requireView().findViewById<RecyclerView>(PcIdRes.pc_lesson_catalog_list).adapter = adapter
        loadLevelTest(levelResponseModel)
    }

    /**
     * Single.zip emits only after both requests succeed; if either fails, the observer gets the
     * error and neither the cache nor the list changes. The caller's index is passed on because
     * mergeLevelData writes it into the fetched model's levelIndex.
     */
    private fun loadLevelData(levelId: String, index: Int) {
        val levelSingle = Single.zip(
            PCApi.getApi().getUserLevel(levelId),
            PCApi.getApi().getLevel(levelId),
            BiFunction<PcUserLevelResponseModel, PCLevelResponseModel, PCLevelResponseModel> { userLevelModel, levelResModel ->
                mergeLevelData(index, userLevelModel, levelResModel)
            }
        ).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main())

        val observer = object : ToastErrorObserver<PCLevelResponseModel>() {
            override fun onSuccess(levelResponse: PCLevelResponseModel) {
                PremiumCourseLogger.logInfo(this@PcLessonCatalogFragment, "levelResponse is $levelResponse")

                (PcLessonPosCache.loadLessonPos(levelResponse.levelIndex) ?: PcLessonPos()).let {
                    val normalLessonId = levelResponse.getNormalLessonId()
                    it.normalLessonId = normalLessonId

                    val unlockUnitIndex: Int
                    // The first unfinished unit gives its own index field. If every unit is
                    // finished, the list's last position is used instead. For example, finished
                    // flags [true, true, false] select the third unit, and an empty unit list
                    // gives -1.
                    val firstUnLockUnit = levelResponse.units.firstOrNull { !it.finished }
                    if (firstUnLockUnit == null) { unlockUnitIndex = levelResponse.units.lastIndex } else { unlockUnitIndex = firstUnLockUnit.index }
                    it.unlockUnitIndex = unlockUnitIndex

                    // Order matters: a finished level is COMPLETED and its last-click state is
                    // reset. Otherwise the status becomes LEVEL_TEST once the last unit is
                    // finished and a test exists. Every other case is LEARNING.
                    when {
                        levelResponse.finished -> {
                            it.status = LevelStatus.COMPLETED
                            it.lastClickUnitIndex = 0
                            it.lastClickLevelTestFlag = false

                        }
                        levelResponse.units.lastOrNull()?.finished == true && levelResponse.hasLevelTest -> {
                            it.status = LevelStatus.LEVEL_TEST
                        }
                        else -> {
                            it.status = LevelStatus.LEARNING
                        }
                    }

                    PcLessonPosCache.saveLessonPos(levelResponse.levelIndex, it)
                }

                showCatalog(levelResponse)
            }
        }
        // The observer is registered with addDisposable before subscribing, so the subscription is
        // tracked from the start.
        addDisposable(observer)
        levelSingle.subscribe(observer)
    }

    /**
     * Reloads the level shown by this fragment from the server, using the id and index saved in
     * onViewCreated.
     */
    @Subscribe
    fun onLessonFinish(data: LessonCompleteEvent) {
        loadLevelData(levelId, levelIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun showCatalog(levelResponseModel: PCLevelResponseModel) {
        setupCatalog(levelResponseModel)
    }

    /**
     * Nothing is requested for levels without a test. A failed request is shown the same way as a
     * score of 0, so the second PcLevelTestModel argument is true in both cases.
     */
    private fun loadLevelTest(levelResponseModel: PCLevelResponseModel) {
        if (levelResponseModel.hasLevelTest) {
            addDisposable(ApiFactory.getInstance().create(PCApi::class.java, ApiExecutionType.RxJava2).getLtResult(levelResponseModel.levelIndex).observeOn(RxSchedulers.main()).subscribeWith(object : ToastErrorObserver<PcLTResultResponseModel>(false) {
                override fun onSuccess(levelTestResult: PcLTResultResponseModel) {
                    super.onSuccess(levelTestResult)
                    showScore(levelTestResult.score)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    showScore(0)
                }

                private fun showScore(score: Int) {
                    adapter?.addItem(PcLevelTestModel(score.toString(), score == 0, PcLessonLauncher.getLevelOpacity(levelResponseModel.levelIndex), levelResponseModel.levelId))
                }
            }))
        }
    }

    /**
     * Walks the cached level list from its end and stops at the first unlocked level, which is the
     * furthest unlocked one. Its only use is to decide locking; all rows come from
     * levelResponseModel's units. If the list is empty or no level is unlocked, it throws
     * NoSuchElementException.
     */
    private fun buildCatalogItems(levelResponseModel: PCLevelResponseModel): List<Any> {
        val listItems = arrayListOf<Any>()
        val levelList = PcLevelListCache.getInstance().getLevelList()

        // Catalog is built from the last unlocked level
        for (index in levelList.indices.reversed()) {
            val levelModel: PCLevelModel = levelList[index]
            if (levelModel.unlocked) {
                // True when the shown level comes before the furthest unlocked level, and then no
                // lesson is locked. For example, furthest unlocked index 3 and shown index 1 give
                // true, while shown index 3 gives false.
                var unlocked = levelModel.index > levelResponseModel.levelIndex

                levelResponseModel.units.forEach {
                    listItems.add(PcUnitTitleModel(AppContext.getString(PcStringIds.pc_unit_title, it.index + 1)))

                    val lessons = arrayListOf<PcCatalogLessonModel>()
                    var showType: LessonShowType = LessonShowType.PRESENTATION
                    // Start of the current group of lessons sharing one show type
                    var startIndex = 0

                    it.lessons.forEachIndexed { index: Int, lessonsModel: PCLessonModel ->
                        val catalogLesson = lessonsModel.run {
                            // In the furthest level, an unfinished lesson is locked unless it is
                            // the cached normalLessonId. With no cached position, currentPos is
                            // null and the comparison fails, so every unfinished lesson is locked.
                            val checked = if (!unlocked && !isFinished) {
                                val currentPos = PcLessonPosCache.loadLessonPos(levelResponseModel.levelIndex)
                                currentPos?.normalLessonId != id
                            } else {
                                false
                            }

                            PcCatalogLessonModel(
                                title = if (type == SessionType.Enum.PRESENTATION) localizedName else kindName,
                                stars = stars,
                                isLocked = checked,
                                unitIndex = it.index,
                                lessonIndex = index,
                                levelId = levelResponseModel.levelId,
                                unitId = it.id,
                                lessonId = id,
                                sessionType = type.value,
                                sessionKind = kind.value,
                                isLastLessonOfUnit = if (isFinished) false else it.lessons.count { !it.isFinished } == 1,
                                isOtherUnitsFinished = if (it.finished) false else levelResponseModel.units.count { !it.finished } == 1,
                                hasLearnedBefore = isFinished
                            )
                        }

                        lessons.add(catalogLesson)

                        // Consecutive lessons with the same show type form one group. showType
                        // starts as PRESENTATION, so a leading presentation lesson causes no
                        // flush. On a change at index > 0, lessons [startIndex, index) are flushed
                        // under the previous lesson's type. With types P,P,S,S,P, index 2 flushes
                        // [0,2) and index 4 flushes [2,4).
                        if (showType != lessonsModel.showType) {
                            showType = lessonsModel.showType
                            if (index > 0) {
                                // Copying the subList keeps each group independent of the growing
                                // lessons list; the indices line up because lessons holds this
                                // unit's lessons in order.
                                listItems.add(PcLessonCollectModel(getShowTypeTitle(it.lessons[index - 1].showType), ArrayList(lessons.subList(startIndex, index))))
                            }
                            startIndex = index
                        }
                        // The last lesson flushes the open group, [4,5) in the example above. A
                        // unit without lessons adds only its title row.
                        if (index == it.lessons.size - 1) {
                            listItems.add(PcLessonCollectModel(getShowTypeTitle(lessonsModel.showType), ArrayList(lessons.subList(startIndex, lessons.size))))
                        }
                    }
                }
                return listItems
            }
        }
        throw NoSuchElementException("List contains no element matching the predicate.")
    }

    /**
     * Presentation and support lessons have their own group titles; every other show type shares
     * one title.
     */
    private fun getShowTypeTitle(showType: LessonShowType): String {
        val title = when (showType) {
            LessonShowType.PRESENTATION -> PcStringIds.pc_show_type_presentation
            LessonShowType.SUPPORT -> PcStringIds.pc_show_type_support
            else -> PcStringIds.pc_show_type_other
        }
        return AppContext.getString(title)
    }

    /**
     * Overlays the user's progress onto the level content in place and returns the same object.
     * Units are matched by id. A lesson with exactly one status entry gets its stars and best
     * score and is marked finished, while lessons with zero or several matching entries keep their
     * values.
     */
    private fun mergeLevelData(levelIndex: Int, userLevelModel: PcUserLevelResponseModel, levelResModel: PCLevelResponseModel): PCLevelResponseModel {
        levelResModel.stars = userLevelModel.stars
        levelResModel.finished = userLevelModel.finished
        levelResModel.levelIndex = levelIndex

        levelResModel.units.forEach { unitModel ->
            userLevelModel.unitsStatus.forEach { unitStatusModel ->
                if (unitModel.id == unitStatusModel.id) {
                    unitModel.finished = unitStatusModel.finished
                    unitModel.stars = unitStatusModel.stars

                    unitModel.lessons.forEach { lesson ->
                        unitStatusModel.lessonsStatus.singleOrNull { it.id == lesson.id }?.let { status ->
                            lesson.stars = status.stars
                            lesson.bestScore = status.bestScore
                            lesson.isFinished = true
                        }
                    }
                }
            }
        }

        val subCountLesson = AdminConfigHolder.getInt("admin.int.pc_debug_sublist_lesson_count", 0)
        levelResModel.units.forEach { unitModel ->
            unitModel.lessons = unitModel.lessons.sortedBy { it.type }
            unitModel.lessons = unitModel.lessons.sortedBy { it.order }
            // A config value of 0 leaves the lists whole. A nonzero N keeps the first N sorted
            // lessons, and subList requires N to be at most the lesson count.
            if (subCountLesson != 0) {
                val lessons = mutableListOf<PCLessonModel>()
                lessons.addAll(unitModel.lessons.subList(0, subCountLesson))
                unitModel.lessons = lessons
            }
        }
        val subCountUnit = AdminConfigHolder.getInt("admin.int.pc_debug_sublist_unit_count", 0)
        // Units are cut to the first N in the order received, before the index sort below, so the
        // kept units are not necessarily the lowest indices.
        if (subCountUnit != 0) {
            val units = mutableListOf<PCUnitModel>()
            units.addAll(levelResModel.units.subList(0, subCountUnit))
            levelResModel.units = units
        }
        // The sort by index gives the catalog its unit order and makes firstOrNull in
        // loadLevelData find the lowest-index unfinished unit.
        levelResModel.units = levelResModel.units.sortedBy { it.index }

        return levelResModel
    }
}
