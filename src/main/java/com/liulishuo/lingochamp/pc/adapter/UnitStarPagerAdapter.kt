/*
 * Splits a level's units into pages of five and shows each page as a UnitStarLayout in a
 * ViewPager, using the saved learning position in lessonPos. setLevelModel rebuilds starUnits and
 * notifies the pager. instantiateItem then inflates each page, fills in its unit labels and star
 * line count, and stores the star layout in viewsByPosition by page index. The selection and
 * unlock methods look pages up in that map, so they only reach pages the pager has created. Taps
 * come back through UnitClickListener, which updates lessonPos, saves it with PcLessonPosCache,
 * resets the other pages and calls the callbacks.
 */
package com.liulishuo.lingochamp.pc.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.liulishuo.lingochamp.pc.PcIdRes
import com.liulishuo.lingochamp.pc.PcLayoutIds
import com.liulishuo.lingochamp.pc.model.LevelStatus
import com.liulishuo.lingochamp.pc.model.PCLevelResponseModel
import com.liulishuo.lingochamp.pc.model.PcLTResultResponseModel
import com.liulishuo.lingochamp.pc.model.PcLessonPos
import com.liulishuo.lingochamp.pc.model.PcStarUnitModel
import com.liulishuo.lingochamp.pc.util.PcLessonLauncher
import com.liulishuo.lingochamp.pc.util.PcLessonPosCache
import com.liulishuo.lingochamp.ui.widget.UnitStarLayout
import kotlin.math.ceil

/**
 * 单元星星页面适配器
 */
class UnitStarPagerAdapter(

        /**
         * 上下文
         */
        private val context: Context,

        /**
         * 颜色类型
         */
        private val colorType: Int,

        /**
         * 学习位置
         */
        private val lessonPos: PcLessonPos,

        /**
         * 点击单元
         */
        val unitClickCallback: (Int) -> Unit,

        /**
         * 点击单元测试
         */
        val unitTestClickCallback: () -> Unit

) : PagerAdapter() {

    /**
     * 星星列表
     */
    val starUnits = ArrayList<PcStarUnitModel>()

    /**
     * 当前页面
     */
    var currentView: View? = null
        /**
         * Only setPrimaryItem assigns it, so it holds the page the pager last reported as primary,
         * or null before that.
         */
        private set

    /**
     * 是否完成等级
     */
    private var levelCompleted = false

    /**
     * 页面缓存
     */
    private val viewsByPosition = hashMapOf<Int, View>()


    /**
     * 计算滑动显示
     */
    private fun findCurrentPageIndex(levelModel: PCLevelResponseModel): Int {
        // A completed level always starts on the first page.
        if (lessonPos.status == LevelStatus.COMPLETED) {
            return 0
        }
        val lastClickLevelTestFlag = lessonPos.lastClickLevelTestFlag
        // The page count rounds up: 12 units give ceil(2.4) = 3 pages.
        val totalPageCount = ceil((levelModel.units.size / 5.0)).toInt()
        // After a level test tap, the last page is chosen, since the level test sits there.
        if (lastClickLevelTestFlag) {
            return totalPageCount - 1
        }
        val lastClickUnitIndex = lessonPos.lastClickUnitIndex
        // Page i covers unit indices 5i..5i+4: a last clicked unit of 7 falls in 5..9 and gives
        // page 1. An index outside every page falls through to 0.
        for (i in 0 until totalPageCount) {
            if (lastClickUnitIndex in (i * 5)..(4 + i * 5)) {
                return i
            }
        }
        return 0
    }

    /**
     * 创建星星列表
     */
    private fun buildStarUnits(levelModel: PCLevelResponseModel): ArrayList<PcStarUnitModel> {
        val result = arrayListOf<PcStarUnitModel>()
        val totalPageCount = ceil((levelModel.units.size / 5.0)).toInt()
        for (i in 0 until totalPageCount) {
            val unlockUnitIndex = lessonPos.unlockUnitIndex
            val isLast = i == totalPageCount - 1
            // The last page holds the remainder: with 12 units, page 2 gets 12 - 10 = 2 stars and
            // end index 11. When the count divides evenly, the last page still gets 5.
            val maxStarCount = if (isLast) levelModel.units.size - i * 5
            else 5
            val hasLevelTest = isLast && levelModel.hasLevelTest
            val endIndex = (i * 5 + maxStarCount - 1)
            // Counts the units of this page that lie before the unlock index: unlock index 7 gives
            // page 0 five, page 1 7 - 5 = 2 and page 2 zero.
            val starCount = when {
                unlockUnitIndex < i * 5 -> 0
                unlockUnitIndex in (i * 5)..endIndex -> unlockUnitIndex - i * 5
                else -> 5
            }
            // The star count is passed doubled.
            result.add(PcStarUnitModel(i * 5, endIndex, starCount * 2, hasLevelTest))
        }
        return result
    }

    /**
     * 取消其他星星选中
     */
    private fun resetOtherStars(pageIndex: Int) {
        // Pages missing from viewsByPosition give null and are skipped by the safe cast.
        for (i in 0 until starUnits.size) {
            if (i == pageIndex) {
                continue
            }
            val starView = viewsByPosition[i]
            (starView as? UnitStarLayout)?.reset()
        }
    }

    /**
     * 解锁关卡测试
     */
    private fun updateLevelTestLock(pageIndex: Int) {
        // Does nothing when the page has not been created.
        val v = viewsByPosition[pageIndex]?.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout) ?: return
        // Unlock index 7 gives page 0 lock 4, page 1 lock 7 % 5 = 2 and page 2 lock -1.
        if (lessonPos.unlockUnitIndex < pageIndex * 5) {
            v.setStarViewLock(-1)
        } else if (lessonPos.unlockUnitIndex > (pageIndex + 1) * 5 - 1) {
            v.setStarViewLock(4)
        } else {
            v.setStarViewLock(lessonPos.unlockUnitIndex % 5)
        }
        // The level test is unlocked for every status except LEARNING.
        if (lessonPos.status == LevelStatus.LEARNING) {
            v.setLevelTestUnlock(false)
        } else {
            v.setLevelTestUnlock(true)
        }
    }

    /**
     * instantiateItem returns the page view itself as the key, so identity is checked on the view.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }

    override fun getCount(): Int {
        return starUnits.size
    }

    override fun instantiateItem(container: ViewGroup, pageIndex: Int): Any {
        val itemView = LayoutInflater.from(context).inflate(PcLayoutIds.unitStarPage, container, false)
        val starLayout = itemView.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout)
        starLayout.setPointListener(UnitClickListener(pageIndex, this))
        val star = starUnits[pageIndex]
        val startUnitIndex = star.startUnitIndex
        val endUnitIndex = star.endUnitIndex
        val starDataList = arrayListOf<String>()
        for (i in startUnitIndex..endUnitIndex) {
            starDataList.add((i + 1).toString())
        }
        // The status can override the built star line count. COMPLETED gives every page 10.
        // LEVEL_TEST gives the last page 9 and the others 10. Other statuses keep the built value
        // and leave levelCompleted as it was.
        if (lessonPos.status == LevelStatus.COMPLETED) {
            starUnits[pageIndex].starLineCount = 10
            levelCompleted = true
        } else if (lessonPos.status == LevelStatus.LEVEL_TEST) {
            if (pageIndex == starUnits.size - 1) {
                starUnits[pageIndex].starLineCount = 9
            } else {
                starUnits[pageIndex].starLineCount = 10
            }

            levelCompleted = false
        }
        starLayout.setStarData(
                starDataList,
                starUnits[pageIndex].starLineCount,
                starUnits[pageIndex].hasLevelTest,
                levelCompleted,
                Color.parseColor(PcLessonLauncher.getLevelColor(colorType)))
        // The map stores the star layout rather than the root item view. Lookups that call
        // findViewById with the layout's own id still resolve to it.
        container.addView(itemView)
        viewsByPosition[pageIndex] = starLayout
        return itemView
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged recreate every page, so a new level model redraws
     * all of them.
     */
    override fun getItemPosition(item: Any): Int {
        return POSITION_NONE
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        currentView = item as View
    }

    override fun destroyItem(container: ViewGroup, pageIndex: Int, item: Any) {
        container.removeView(item as View)
        // Removing the entry stops later lookups from reaching detached pages.
        viewsByPosition.remove(pageIndex)
    }

    /**
     * 点击星星
     */
    fun onStarClicked(pageIndex: Int) {

    }

    /**
     * 查看 LevelTest 结果
     */
    fun onLevelTestResult(resultModel: PcLTResultResponseModel?) {

    }

    /**
     * 解锁单元是否为 level test
     */
    fun onUnitUnlocked(nextUnitIndex: Int, isLevelTest: Boolean) {
        // The unit index maps to page index / 5. An index on no page leaves page 0.
        var pageIndex = 0
        starUnits.forEachIndexed { index, _ ->
            if (nextUnitIndex in (index * 5)..((index + 1) * 5 - 1)) {
                pageIndex = index
            }
        }
        // A level test unlock only flips the level test state and leaves star selection alone.
        if (isLevelTest) {
            viewsByPosition[pageIndex]
                    ?.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout)
                    ?.setLevelTestUnlock(true)
        } else {
            updateStarChecked(
                    pageIndex,
                    fromUser = false,
                    unitIndex = nextUnitIndex,
                    levelTest = false,
                    selectFinal = false)
        }
    }

    /**
     * 更新星星选中
     */
    fun updateStarChecked(pageIndex: Int,
                          fromUser: Boolean,
                          unitIndex: Int,
                          levelTest: Boolean,
                          selectFinal: Boolean) {
        val v = viewsByPosition[pageIndex]?.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout) ?: return
        // A user tap checks the tapped position directly.
        if (fromUser) {
            if (levelTest && (lessonPos.status == LevelStatus.LEVEL_TEST || lessonPos.status == LevelStatus.COMPLETED)) {
                if (selectFinal) {
                    v.selectFinalPoint()
                } else {
                    v.setStarChecked(unitIndex % 5)
                }
            } else {
                // Outside level test handling, -1 selects the final point.
                if (unitIndex == -1) {
                    v.selectFinalPoint()
                } else {
                    v.setStarChecked(unitIndex % 5)
                }
            }
        } else {
            // Programmatic updates clamp to the page: a unit before it checks the first star and a
            // unit after it checks the fifth. Inside the page, the saved unlock index picks the
            // star, not unitIndex.
            if (unitIndex < pageIndex * 5) {
                v.setStarChecked(0)
            } else if (unitIndex > (pageIndex + 1) * 5 - 1) {
                v.setStarChecked(4)
            } else {
                if (lessonPos.status == LevelStatus.LEVEL_TEST || lessonPos.status == LevelStatus.COMPLETED) {
                    if (selectFinal) {
                        v.selectFinalPoint()
                    } else {
                        v.setStarChecked(lessonPos.unlockUnitIndex % 5)
                    }
                } else {
                    v.setStarChecked(lessonPos.unlockUnitIndex % 5)
                }
            }
        }
        // The lock state is refreshed after every selection change.
        updateLevelTestLock(pageIndex)
    }

    /**
     * 设置星星数据
     */
    fun setLevelModel(levelModel: PCLevelResponseModel) {
        // Clears before refilling, so repeated calls replace the pages instead of appending to
        // them.
        starUnits.clear()
        starUnits.addAll(buildStarUnits(levelModel))
        findCurrentPageIndex(levelModel)
        notifyDataSetChanged()
    }

    /**
     * 设置选中星星
     */
    fun setCheckedStar(unitIndex: Int) {
        // The same mapping as onUnitUnlocked: unit 12 gives page 2 and star 12 % 5 = 2.
        var result = 0
        starUnits.forEachIndexed { index, _ ->
            if (unitIndex in (index * 5)..((index + 1) * 5 - 1)) {
                result = index
            }
        }
        val v = viewsByPosition[result]
                ?.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout)
        // Does nothing if that page is not currently created.
        v?.setStarChecked(unitIndex % 5) ?: return
    }

    /**
     * 星星点击
     */
    class UnitClickListener(

            /**
             * 页面位置
             */
            private val pageIndex: Int,

            /**
             * 适配器
             */
            private val adapter: UnitStarPagerAdapter

    ) : UnitStarLayout.PointListener {

        override fun onFinalSelected() {
            val lessonPos = adapter.lessonPos
            // The flag is saved before the callbacks run, so findCurrentPageIndex reopens on the
            // last page.
            lessonPos.lastClickLevelTestFlag = true
            PcLessonPosCache.saveLessonPos(adapter.colorType, lessonPos)
            adapter.unitTestClickCallback()
            adapter.onStarClicked(pageIndex)
        }

        override fun onPointChecked(index: Int) {
            var result = index
            // Turns the page-local point into a level-wide unit index: point 2 on page 1 gives 7.
            if (pageIndex > 0) {
                result += (pageIndex * 5)
            }
            val lessonPos = adapter.lessonPos
            lessonPos.lastClickUnitIndex = result
            lessonPos.lastClickLevelTestFlag = false
            // Persisted under colorType, the same key used when saving a level test tap.
            PcLessonPosCache.saveLessonPos(adapter.colorType, lessonPos)
            // Clears selections on the other created pages so only one star stays checked across
            // the pager.
            adapter.resetOtherStars(pageIndex)
            adapter.unitClickCallback(result)
            adapter.onStarClicked(pageIndex)
        }

    }

}
