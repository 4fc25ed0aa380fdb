/*
 * Shows the lesson catalog of one premium-course level in a RecyclerView and lets the user switch
 * between reachable levels. Loading runs in two steps. First, loadLevelList fetches all levels
 * together with the user's highest reached level. Then loadLevel fetches one level's content and
 * the user's progress, merges them, refreshes the cached lesson position and passes the result to
 * showCatalog. showCatalog turns units and lessons into title rows and section rows, installs a
 * fresh adapter and, when the level has a level test, appends a level-test row asynchronously.
 * currentLevelIndex is shared by the first load, the level dialog and the lesson-completion event,
 * which reloads the selected level.
 */
package com.liulishuo.lingochamp.pc.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import network.ApiFactory
import com.liulishuo.center.api.UserPropertyApi
import com.liulishuo.core_course.SessionType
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
import com.liulishuo.lingochamp.pc.model.PCLevelsResponseModel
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
import com.liulishuo.lingochamp.pc.widget.ChooseLevelDialog
import com.liulishuo.model.pc.LevelIndexModel
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.utils.addDisposableToFragment
import app.appcontext.AppContext
import app.config3.RxSchedulers
import app.config4.AdminConfigHolder
import app.content.LessonCompleteEvent
import app.util2.dpToPx
import app.util2.setThrottledClickListener
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import schedulers.IoScheduler
import schedulers.MainScheduler
import ums.UmsParam
import ums.UmsParam2

class PcAllLessonCatalogFragment : BaseFragment() {

    private lateinit var levelTv: TextView
    /**
     * Reachable levels sorted by ascending index. This is null until loadLevelList succeeds, and
     * both the level dialog and onLessonFinish do nothing while it is null.
     */
    private var levels: List<PCLevelModel>? = null
    private var initialLevelIndex = 0
    /**
     * Used as a position into levels. It starts at 0, so the first load shows the first reachable
     * level, and it is set from the index of a level picked in the dialog.
     */
    private var currentLevelIndex = initialLevelIndex
    /**
     * Replaced by a new adapter on every showCatalog call. requestLevelTest compares against it by
     * identity, and the item decoration reads its item count.
     */
    private var adapter: PcLessonListAdapter? = null

    companion object {
        fun newInstance(): PcAllLessonCatalogFragment {
            return PcAllLessonCatalogFragment()
        }
    }

    override val layoutRes: Int get() {
        return PcLayoutIds.fragment_pc_all_lesson_catalog
    }

    override fun onParseArguments(args: Bundle?, savedInstanceState: Bundle?) {
        super.onParseArguments(args, savedInstanceState)
        // Registers fixed page properties for this screen, with a page type of pc.
        setPageProperties(
            "me",
            "study_record",
            UmsParam2(
                "page_type", "pc"
            )
        )
    }

    private fun requestLevelTest(levelResponse: PCLevelResponseModel) {
        if (!levelResponse!!.hasLevelTest) return
        // Captures the adapter that was current when the request started. If the level is switched
        // or reloaded before the response arrives, showCatalog has already replaced adapter, so
        // the late result is dropped instead of landing in the wrong catalog.
        val requestAdapter = adapter
        addDisposable(
            ApiFactory.getInstance().createService(PCApi::class.java, ApiExecutionType.RxJava2)
                .getLtResult(levelResponse!!.levelIndex)
                .observeOn(RxSchedulers.main())
                .subscribeWith(object : ToastErrorObserver<PcLTResultResponseModel>(false) {

                    // Shared by the success and error paths. It builds a level-test row with the
                    // score as text, a flag that is true only when the score is 0, and an opacity
                    // derived from the level index.
                    private fun reportScore(score: Int) {
                        if (adapter !== requestAdapter) return
                        requestAdapter?.addItem(
                            PcLevelTestModel(
                                "$score",
                                score == 0,
                                PcLessonLauncher.getLevelOpacity(levelResponse!!.levelIndex),
                                levelResponse!!.levelId
                            )
                        )
                    }

                    override fun onSuccess(model: PcLTResultResponseModel) {
                        super.onSuccess(model)
                        reportScore(model.score)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failed request still adds the level-test row, reported as score 0, so
                        // the zero-score flag is set.
                        reportScore(0)
                    }
                })
        )
    }

    /**
     * Produces a flat list that mixes PcUnitTitleModel rows and PcLessonCollectModel sections,
     * unit by unit, in the order of model.units.
     */
    private fun buildCatalogItems(model: PCLevelResponseModel): MutableList<Any> {
        val catalogItems = mutableListOf<Any>()
        val lastUnlockedLevelModel = PcLevelListCache.getInstance().getLevelList().last { it.unlocked }
        // True when a later level is unlocked in the level list cache, for example last unlocked
        // index 3 while this level is 1. In that case no lesson of this level gets the third
        // constructor flag set below.
        val levelAlreadyUnlocked = (lastUnlockedLevelModel.index > model.levelIndex)
        model.units.forEach {
            // Unit titles are one-based, so unit index 0 is shown with the number 1.
            catalogItems.add(
                PcUnitTitleModel(title = AppContext.formatString(PcStringIds.pc_unit_title, it.index + 1))
            )
            // Per-unit list of converted lessons. Sections are sublists copied out of it, so
            // startPos and position are positions within the current unit.
            val categoryLessons = mutableListOf<PcCatalogLessonModel>()
            var startPos = 0
            // Starting as PRESENTATION means a unit whose first lesson is a presentation opens no
            // section yet. A unit starting with another type switches at position 0 but emits
            // nothing, because no lesson precedes it.
            var currentType = LessonShowType.PRESENTATION
            // Reads the cache entry that loadLevel wrote just before showCatalog, so
            // normalLessonId reflects the latest merged data.
            val localLessonPos = PcLessonPosCache.loadLessonPos(model.levelIndex)
            // consecutive lessons with the same show type are grouped into one section
            for (position in 0 until it.lessons.size) {
                val catalogLessonModel = it.lessons[position]
                // Presentation lessons show their localized name; every other type shows its kind
                // name.
                val kindName =
                    if (catalogLessonModel.type == SessionType.Enum.PRESENTATION)
                        catalogLessonModel.localizedName
                    else
                        catalogLessonModel.kindName
                // The third flag is true only for an unfinished lesson that is not the cached
                // normal lesson, in a level with no later unlocked level. The later flags mark the
                // only unfinished lesson of the unit, the only unfinished unit of the level, and
                // whether the lesson itself is finished. For example, with lesson A finished and B
                // unfinished, only B gets the first of these set.
                categoryLessons.add(
                    PcCatalogLessonModel(
                        kindName,
                        catalogLessonModel.stars,
                        !levelAlreadyUnlocked &&
                                !catalogLessonModel.isFinished &&
                                localLessonPos?.normalLessonId != catalogLessonModel.id,
                        it.index,
                        position,
                        model.levelId,
                        it.id,
                        catalogLessonModel.id,
                        catalogLessonModel.type.value,
                        catalogLessonModel.kind.value,
                        !catalogLessonModel.isFinished && it.lessons.count { l -> !l.isFinished } == 1,
                        !it.finished && model.units.count { l -> !l.finished } == 1,
                        catalogLessonModel.isFinished
                    )
                )
                // On a type change, the lessons collected since startPos form a section titled
                // after the previous type. The current lesson, already added at position, is
                // excluded. With show types P, P, S, S, X: position 2 emits P for 0..1, position 4
                // emits S for 2..3, and the last-position check then emits X for 4.
                if (currentType != catalogLessonModel.showType) {
                    currentType = catalogLessonModel.showType
                    if (position > 0) {
                        catalogItems.add(
                            PcLessonCollectModel(
                                getSectionTitle(it.lessons.get(position - 1).showType),
                                categoryLessons.subList(startPos, position).toMutableList()
                            )
                        )
                    }
                    startPos = position
                }
                // The final lesson closes the open section, which may hold only that lesson. A
                // unit without lessons yields just its title row.
                if (position == it.lessons.size - 1) {
                    catalogItems.add(
                        PcLessonCollectModel(
                            getSectionTitle(catalogLessonModel.showType),
                            categoryLessons.subList(startPos, categoryLessons.size)
                                .toMutableList()
                        )
                    )
                }
            }
        }
        return catalogItems
    }

    /**
     * Maps PRESENTATION and SUPPORT to their own titles, and any other show type to a shared
     * fallback title.
     */
    private fun getSectionTitle(type: LessonShowType): String {
        return AppContext.getString(
            when (type) {
                LessonShowType.PRESENTATION -> PcStringIds.pc_lesson_section_presentation
                LessonShowType.SUPPORT -> PcStringIds.pc_lesson_section_support
                else -> PcStringIds.pc_lesson_section_other
            }
        )
    }

    /**
     * Builds the rows and installs a new adapter rather than updating the old one. It then
     * requests the level-test row, which is later added to this same adapter.
     */
    private fun showCatalog(model: PCLevelResponseModel) {
        val catalogItems = buildCatalogItems(model)
        adapter = PcLessonListAdapter(this, catalogItems, model.levelIndex, childFragmentManager)
        requireView().findViewById<RecyclerView>(PcIdRes.rv_lesson_catalog).adapter = adapter
        requestLevelTest(model)
    }

    private fun loadLevel(model: PCLevelModel) {
        // Fetches level content and user progress in parallel. zip emits only when both succeed,
        // so a failure of either reaches the observer as an error, and nothing is cached or shown.
        val levelSingle = Single.zip(
            PCApi.getApi().getUserLevel(model.id),
            PCApi.getApi().getLevel(model.id),
            BiFunction<PcUserLevelResponseModel, PCLevelResponseModel, PCLevelResponseModel> { userLevelModel, levelResModel ->
                return@BiFunction mergeLevelData(model, userLevelModel, levelResModel)
            }
        )
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.main())
        val observer = object : ToastErrorObserver<PCLevelResponseModel>() {
            override fun onSuccess(model: PCLevelResponseModel) {
                PremiumCourseLogger.logInfo(
                    this@PcAllLessonCatalogFragment,
                    "levelResponse is $model"
                )
                val levelIndex = model.levelIndex
                // Starts from the cached position for this level, so fields not set here keep
                // their stored values. One example is the last clicked unit of an unfinished
                // level.
                val lastLessonPos =
                    PcLessonPosCache.loadLessonPos(model.levelIndex) ?: PcLessonPos()
                lastLessonPos.normalLessonId = model.getNormalLessonId()
                // Takes the first unfinished unit in list order, or the last list position if
                // every unit is finished. For units with index 0, 1, 2 and finished flags true,
                // false, false, the result is 1.
                lastLessonPos.unlockUnitIndex =
                    model.units.firstOrNull { !it.finished }?.index ?: model.units.lastIndex
                // A finished level also resets the last clicked unit to 0 and clears the
                // level-test click flag.
                if (model.finished) {
                    lastLessonPos.status = LevelStatus.COMPLETED
                    lastLessonPos.lastClickUnitIndex = 0
                    lastLessonPos.lastClickLevelTestFlag = false
                } else {
                    // A level not marked finished whose last unit is finished is waiting on its
                    // level test when it has one; otherwise it counts as still learning.
                    if (model.units.lastOrNull()?.finished == true && model.hasLevelTest) {
                        lastLessonPos.status = LevelStatus.LEVEL_TEST
                    } else {
                        lastLessonPos.status = LevelStatus.LEARNING
                    }
                }
                // Saved before showCatalog because buildCatalogItems reads this cache entry to
                // compute the third lesson flag.
                PcLessonPosCache.saveLessonPos(levelIndex, lastLessonPos)
                showCatalog(model)
            }
        }
        addDisposable(observer)
        levelSingle.subscribe(observer)
    }

    /**
     * Runs inside zip on the io scheduler. It mutates levelResModel in place, copying user
     * progress onto the level content, and returns the same object.
     */
    private fun mergeLevelData(
        levelModel: PCLevelModel,
        userLevelModel: PcUserLevelResponseModel,
        levelResModel: PCLevelResponseModel
    ): PCLevelResponseModel {
        levelResModel.stars = userLevelModel.stars
        levelResModel.finished = userLevelModel.finished
        // levelIndex comes from the level list entry, not from the level response.
        levelResModel.levelIndex = levelModel.index
        levelResModel.units.forEach { units ->
            userLevelModel.unitsStatus.forEach { status ->
                if (units.id == status.id) {
                    units.finished = status.finished
                    units.stars = status.stars
                    // A lesson is marked finished only when exactly one status entry matches its
                    // id. singleOrNull gives null for zero or several matches, and the lesson then
                    // keeps the values it arrived with.
                    units.lessons.forEach { lesson ->
                        val lessonStatus =
                            status.lessonsStatus.filter { lesson.id == it.id }.singleOrNull()
                        if (lessonStatus != null) {
                            lesson.stars = lessonStatus.stars
                            lesson.bestScore = lessonStatus.bestScore
                            lesson.isFinished = true
                        }
                    }
                }
            }
        }
        val lessonCountPerUnitForDebug =
            AdminConfigHolder.getInt("admin.int.pc_debug_sublist_lesson_count", 0)
        levelResModel.units.forEach { units ->
            units.lessons = units.lessons.sortedWith(
                Comparator { o1, o2 ->
                    compareValues(o1.type.ordinal, o2.type.ordinal)
                }
            )
            // sortedWith is stable, so sorting by type and then by order makes order the main key,
            // with type ordinal breaking ties between equal orders.
            units.lessons = units.lessons.sortedWith(
                Comparator { o1, o2 ->
                    compareValues(o1.order, o2.order)
                }
            )

            // An admin setting, 0 by default, keeps only the first that many lessons of each unit
            // after sorting.
            if (lessonCountPerUnitForDebug != 0) {
                units.lessons =
                    arrayListOf<PCLessonModel>().apply {
                        addAll(
                            units.lessons.subList(
                                0,
                                lessonCountPerUnitForDebug
                            )
                        )
                    }
            }
        }
        val unitCountForDebug =
            AdminConfigHolder.getInt("admin.int.pc_debug_sublist_unit_count", 0)
        // The unit limit takes units in response order, before they are sorted by index below.
        if (unitCountForDebug != 0)
            levelResModel.units =
                arrayListOf<PCUnitModel>().apply {
                    addAll(
                        levelResModel.units.subList(
                            0,
                            unitCountForDebug
                        )
                    )
                }
        // Units end up in ascending index order, which is the order buildCatalogItems emits their
        // rows in.
        levelResModel.units = levelResModel.units.sortedWith(
            Comparator { o1, o2 ->
                compareValues(o1.index, o2.index)
            }
        )
        return levelResModel
    }

    private fun loadLevelList() {
        // Combines the full level list with the user's current level and keeps only the levels
        // reached so far.
        val disposable =
            Single
                .zip(
                    PCApi.getApi().levels,
                    UserPropertyApi.IMPL.getCurrentLevel(),
                    BiFunction<PCLevelsResponseModel, LevelIndexModel, List<PCLevelModel>> { model, levelIndex ->
                        return@BiFunction filterLevels(model, levelIndex)
                    }
                )
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeWith(object : ToastErrorObserver<List<PCLevelModel>>() {
                    override fun onSuccess(levels: List<PCLevelModel>) {
                        super.onSuccess(levels)
                        this@PcAllLessonCatalogFragment.levels = levels
                        // Loads the level at position currentLevelIndex, which is 0 unless a level
                        // has already been chosen in the dialog.
                        loadLevel(levels[currentLevelIndex])
                    }
                })
        disposable.addDisposableToFragment(this)
    }

    private fun filterLevels(
        levelsResponse: PCLevelsResponseModel,
        levelIndex: LevelIndexModel
    ): List<PCLevelModel> {
        // Keeps levels whose index is at most highestLevelIndex and sorts them ascending. For
        // levels 0..5 with highest level 2, the result is levels 0, 1 and 2.
        return levelsResponse
            .levels
            .filter { it.index <= levelIndex.highestLevelIndex }
            .sortedWith(Comparator { o1, o2 -> compareValues(o1.index, o2.index) })
    }

    /**
     * Starts the level list request, registers for lesson-completion events, and wires up the
     * level selector and the list. The selector title starts at level 1, matching
     * currentLevelIndex 0.
     */
    override fun onLazyInit() {
        super.onLazyInit()
        loadLevelList()
        EventBus.getDefault().register(this)
        levelTv = requireView().findViewById(PcIdRes.tv_level)
        levelTv!!.text = AppContext.formatString(PcStringIds.pc_level_title, 1)
        levelTv!!.setThrottledClickListener {
            // Clicks before the level list has loaded are ignored, because the dialog needs the
            // list.
            if (levels == null) {
                return@setThrottledClickListener
            }
            val dialog = ChooseLevelDialog(getBaseActivity(), levels!!)
            // Choosing a level shows its one-based number, remembers its index and loads its
            // catalog, which replaces the adapter.
            dialog.onLevelSelected = {
                levelTv.text = AppContext.formatString(PcStringIds.pc_level_title, it.index + 1)
                currentLevelIndex = it.index
                loadLevel(it)
            }
            dialog.show()
        }
        requireView().findViewById<RecyclerView>(PcIdRes.rv_lesson_catalog).layoutManager =
            LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false)
        // Adds 40 dp below the last row only. It reads adapter on each layout pass, so it follows
        // whichever adapter showCatalog installed most recently.
        requireView().findViewById<RecyclerView>(PcIdRes.rv_lesson_catalog).addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val itemPosition = parent.getChildAdapterPosition(view)
                    outRect.bottom =
                        if (adapter != null && (itemPosition + 1 == adapter!!.itemCount)) {
                            dpToPx(40)
                        } else {
                            0
                        }
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the EventBus registration made in onLazyInit.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads the selected level after a lesson is completed, refreshing stars, finished flags and
     * the cached position. The event is ignored until the level list has loaded.
     */
    @Subscribe
    fun onLessonFinish(data: LessonCompleteEvent) {
        if (levels == null) {
            return
        }
        loadLevel(levels!![currentLevelIndex])
    }

}
