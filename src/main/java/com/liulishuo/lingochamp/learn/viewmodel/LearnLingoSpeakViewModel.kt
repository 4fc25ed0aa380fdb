/*
 * Supplies paged lists of speak courses for the selected learn status, filtered by kind and by
 * course type. Each page request finds the selected entry of a fixed two-item status list and
 * fetches that page from LearnApi. It writes the raw results through the user course DAO and then
 * wraps them as list item models. The first page also gets extra rows: a header carrying the
 * status list, an optional item typed 103 and an empty-state item. It also posts a signal on
 * userCourseEmpty.
 */
package com.liulishuo.lingochamp.learn.viewmodel

import androidx.lifecycle.MutableLiveData
import app.appcontext.AppContext
import app.melmetia.MelmeTiaItem
import com.liulishuo.lingochamp.learn.api.LearnApi
import com.liulishuo.lingochamp.learn.db.LearnDatabase
import com.liulishuo.lingochamp.learn.model.LingoSpeakLearnItemModel
import com.liulishuo.model.usercourse.MelmeTiaKind
import com.liulishuo.model.usercourse.MelmeTiaLearnStatus
import com.liulishuo.ui.paging.PagingModel
import com.liulishuo.ui.paging.PagingSource
import com.liulishuo.ui.paging.PagingViewModel
import io.reactivex.Single
import learn.R

class LearnLingoSpeakViewModel : PagingViewModel<Int, LingoSpeakLearnItemModel>() {

    var kind = MelmeTiaKind.NORMAL

    var type = "speak_course"

    val isTobCustomCourse: Boolean
        get() {
            return type == "speak_course_tob_custom"
        }

    /**
     * Lazy, so one list instance lives as long as the view model. The page-one header receives
     * this same instance, which is the one loadData scans for the selected status.
     */
    private val stateLists: List<MelmeTiaItem> by lazy {
        val learn = MelmeTiaItem(MelmeTiaLearnStatus.LEARNING, true, AppContext.getString(R.string.ui_learn_studying),(1).toString())
        val learned = MelmeTiaItem(MelmeTiaLearnStatus.LEARNED, false, AppContext.getString(R.string.ui_learn_completed), (2).toString())
        listOf(learn, learned)
    }

    val userCourseEmpty = MutableLiveData<Boolean>()

    override fun getPagingDataLoader(): PagingSource<Int, LingoSpeakLearnItemModel> = object : PagingSource<Int, LingoSpeakLearnItemModel> {

        override fun getInitialPageKey(): Int = 1

        // Keys count up from 1 by one, regardless of loadedData.
        override fun getNextPageKey(pageKey: Int, loadedData: String?): Int {
            return 1 + pageKey
        }

        override fun loadData(pageKey2: Int, pageSize2: Int): Single<PagingModel<LingoSpeakLearnItemModel>> {
            val stateItem = stateLists.firstOrNull { it.isSelected() }
            // When no status is selected, the request fails with an error instead of loading.
            if (stateItem == null) {
                return Single.error(IllegalArgumentException("un exist selected state"))
            }
            val source = if (isTobCustomCourse) {
                LearnApi.getApi().fetchCustomLearnList(pageKey2, pageSize2, stateItem.state, kind)
            } else {
                LearnApi.getApi().fetchSpeakLearnList(pageKey2, pageSize2, stateItem.state, kind)
            }
            return source.map {
                val items = ArrayList<LingoSpeakLearnItemModel>()
                val speakLearnList = it.data
                items.addAll(speakLearnList.map { speak ->
                    LingoSpeakLearnItemModel(100, speak)
                })
                //update db
                LearnDatabase.getInstance().userCourseDao().upsertAll(speakLearnList)
                if (pageKey2 == 1) {
                    val size = speakLearnList.size
                    // Item 103 goes after at most the first two courses: 0 courses gives index 0,
                    // 1 gives 1, and 5 gives 2.
                    val pos = if (size >= 0 && size < 2) size else 2
                    if (stateItem.state == MelmeTiaLearnStatus.LEARNING && !isTobCustomCourse) {
                        items.add(pos, LingoSpeakLearnItemModel(103))
                    }
                    if (speakLearnList.size == 0) {
                        items.add(LingoSpeakLearnItemModel(101))
                    }
                    userCourseEmpty.postValue(speakLearnList.size == 0)
                    // The header is inserted last at index 0, which shifts the earlier inserts by
                    // one. With no courses on the learning list, the page becomes header, 103,
                    // then 101.
                    items.add(0, LingoSpeakLearnItemModel(102, null, this@LearnLingoSpeakViewModel.stateLists))
                }
                PagingModel(it.total, it.currentPage, null, items, null)
            }
        }
    }

}
