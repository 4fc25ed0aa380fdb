/*
 * Supplies the app's PC course plugin: it decides which lesson the user should study next, opens
 * level screens and the permission dialog, and creates the catalog fragment. Lesson position state
 * lives in PcLessonPosCache. fetchPcLessonLearning prefers a cached, non-default lesson; otherwise
 * it asks the server for the current level and may fall back to the first lesson of the highest
 * level, marking that result as default before caching it. selectPcTab overwrites the cached
 * lesson for the chosen tab. Level test results and tab changes are broadcast over EventBus, and
 * the companion object listens for purchase events.
 */
package com.liulishuo.lingochamp.pc

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.config3.RxSchedulers
import app.config4.AdminConfigHolder
import content.LtFinishEvent
import app.content.ProductIdParam
import event.TabSelectedEvent
import com.liulishuo.center.api.UserPropertyApi
import com.liulishuo.center.model.PcLessonLearningModel
import com.liulishuo.center.plugin.iml.IPCPlugin
import com.liulishuo.center.utils.toUserHelperValue
import com.liulishuo.lingochamp.pc.activity.PCLevelUnitsActivity
import com.liulishuo.lingochamp.pc.fragment.PcAllLessonCatalogFragment
import com.liulishuo.lingochamp.pc.model.LevelStatus
import com.liulishuo.lingochamp.pc.util.PcCacheMigration
import com.liulishuo.lingochamp.pc.util.PcLessonLauncher
import com.liulishuo.lingochamp.pc.util.PcLessonPosCache
import com.liulishuo.lingochamp.pc.util.PcLevelListCache
import com.liulishuo.lingochamp.pc.widget.PcLevelPermissionDialog
import com.liulishuo.model.pc.LevelIndexModel
import com.liulishuo.model.pc.PCUIConfigModel
import com.liulishuo.ui.subscriber.SilentSingleObserver
import io.reactivex.Single
import io.reactivex.SingleSource
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PCPlugin : IPCPlugin {

    /**
     * 如果有缓存记录，并且不是默认的值就直接使用，否则最新请求一次
     */
    override fun fetchPcLessonLearning(): Single<PcLessonLearningModel> {
        val cachedPos = PcLessonPosCache.loadLearningLesson()

        // A model flagged isDefault came from the fallback path, so it is refreshed from the
        // server rather than returned as is.
        return if (cachedPos != null && !cachedPos.isDefault) {
            //使用缓存
            Single.just(cachedPos)
        } else {
            UserPropertyApi.IMPL
                    .getCurrentLevel()
                    .flatMap {
                        // cachedPos may be null or a default model here, and loadLessonModel can
                        // still reuse it when its level matches the highest level.
                        loadLessonModel(cachedPos, it)
                    }
        }
    }

    override fun openPcLesson(context: Context, levelIndex: Int, reviewGroupId: Int?, levelStatus: String?, isReview: Boolean, reviewLessonId:String?) {
        openLevelUnitsActivity(context, levelIndex, reviewGroupId, levelStatus, isReview, reviewLessonId)
    }

    override fun getPcUiConfig(levelIndex: Int): PCUIConfigModel {
        // singleOrNull gives null when no level, or more than one level, has this index, so both
        // cases fall back to the first default UI config.
        return PcLevelListCache
                .getInstance()
                .getLevelList()
                .singleOrNull { it.index == levelIndex }
                ?.uiConfig
                ?: PCUIConfigModel.DEFAULT_UI_CONFIG_LIST[0]
    }

    /**
     * 在测评结束时，更新状态，标记下次需要学习这level 的下一节课程
     */
    override fun finishLevelTest(levelIndex: Int, passed: Boolean) {
        val currStatus = PcLessonPosCache.loadLessonPos(levelIndex)
        currStatus?.run {
            // Only a level in LEVEL_TEST status is flagged to advance; any other status is saved
            // back unchanged. With no cached position nothing is saved, but the event is still
            // posted.
            if (this.status == LevelStatus.LEVEL_TEST) {
                shouldGoNext = true
            }
            PcLessonPosCache.saveLessonPos(levelIndex, this)
            PremiumCourseLogger.logInfo("pclesson", "finishLevelTest $this shouldGoNext:$shouldGoNext")
        }
        EventBus.getDefault().post(LtFinishEvent(levelIndex, passed))
    }

    override fun clearPcCache() {
        // With the learning lesson cleared, the next fetchPcLessonLearning call goes to the
        // server.
        PcLessonPosCache.saveLearningLesson(null)
    }

    override fun refreshPc() {
        PcCacheMigration.migrateLegacyCaches()
    }

    /**
     * specifyUnit is true only when reviewGroupId is non-null. levelStatus is passed as lessonId,
     * isReview as levelTestFlag and reviewLessonId as source.
     */
    fun openLevelUnitsActivity(context: Context, levelIndex: Int, reviewGroupId: Int?, levelStatus: String?, isReview: Boolean, reviewLessonId:String?) =
            PCLevelUnitsActivity.launch(context, levelIndex, specifyUnit = reviewGroupId != null, unitIndex = reviewGroupId, lessonId = levelStatus, levelTestFlag = isReview, source = reviewLessonId)

    override fun selectPcTab(tabIndex: Int) {
        // The level index is tabIndex + 1, so tab 0 loads the first lesson of level 1. The result
        // is cached without the default flag. The event below is posted at once and does not wait
        // for this request.
        PcLessonLauncher
                .getFirstLessonLearning(tabIndex + 1)
                .observeOn(RxSchedulers.defaultScheduler())
                .subscribe(LessonModelSubscriber())
        EventBus.getDefault().post(TabSelectedEvent(tabIndex))
    }

    override fun showNoInterestDialog(fragmentManger: FragmentManager, tabIndex: Int, sourceFrom: String, dismissListener: (() -> Unit)?) {
        PcLevelPermissionDialog.newInstance(tabIndex, sourceFrom).apply {
            setDismissListener { dismissListener?.invoke() }
        }.showWithOptions(fragmentManger, "PcLevelPermissionDialog", true, true)
    }

    override fun createPcFragment(): Fragment = PcAllLessonCatalogFragment.newInstance()

    private fun loadLessonModel(cached: PcLessonLearningModel?, currLevelModel: LevelIndexModel): SingleSource<PcLessonLearningModel> {

        // Example: a cached lesson at level 3 with highest level 3 is reused even if it is
        // default; with highest level 4, the first lesson of level 4 is loaded.
        return if (cached != null && cached.levelIndex == currLevelModel.highestLevelIndex) {
            //使用缓存，最大的LevelIndex也是缓存模型的LevelIdx
            Single.just(cached)
        } else {
            //使用指定Level的第一节课程
            PcLessonLauncher
                    .getFirstLessonLearning(currLevelModel.highestLevelIndex)
                    .doOnSuccess {
                        it.setDefaultAndCache()
                    }
        }
    }

    /**
     * 设置成默认值并缓存
     */
    private fun PcLessonLearningModel.setDefaultAndCache() {
        // Setting isDefault makes the next fetchPcLessonLearning call ask the server again rather
        // than trust this model.
        isDefault = true
        PcLessonPosCache.saveLearningLesson(this)
    }

    class LessonModelSubscriber : SilentSingleObserver<PcLessonLearningModel>() {
        override fun onSuccess(lessonLearningModel: PcLessonLearningModel) {
            super.onSuccess(lessonLearningModel)
            PcLessonPosCache.saveLearningLesson(lessonLearningModel)
        }
    }

    companion object {
        init {
            // The companion object registers itself once, when it is first initialized, and stays
            // subscribed for as long as the process runs.
            EventBus.getDefault().register(this)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onPurchaseSuccess(event: ProductIdParam) {
            // Any ProductIdParam event stores a user-scoped true flag, written asynchronously,
            // under the level-guide key.
            AdminConfigHolder.putAsync("guide.bool.should_show_pc_level_guide".toUserHelperValue(), true)
        }
    }
}
