package com.liulishuo.lingochamp.videocourse.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.videocourse.adapter.VideoSubtitleAdapter
import com.liulishuo.lingochamp.videocourse.model.VideoSentenceModel
import com.liulishuo.lingochamp.videocourse.utils.ProcessState

/**
 * The dubbing screen's subtitle list: the course's lines, the current one kept in view. Words of a
 * line can be looked up, a line can be reported, and when the user scrolls to another line
 * mSwitchCallBack is told its index (while clicks are enabled).
 */
class VideoCourseScrollSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Which text a line shows: the spoken line, its translation, or both. */
    enum class SubTitleLanguage { EN, LOCAL, BOTH }

    interface ClickCallback {
        fun onClick(text: String)
    }

    var mSwitchCallBack: ((Int) -> Unit)? = null

    /** The subtitle language as the analytics events name it. */
    var subTitleUms: String = ""
        private set

    private val subtitleAdapter = VideoSubtitleAdapter()
    private val linearLayoutManager = LinearLayoutManager(context)
    private var umsContext: Map<String, String> = emptyMap()
    private var clickEnabled = true
    private var currentIndex = 0
    private var userScrolling = false

    init {
        layoutManager = linearLayoutManager
        adapter = subtitleAdapter
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    userScrolling = true
                } else if (newState == SCROLL_STATE_IDLE && userScrolling) {
                    userScrolling = false
                    val position = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    if (clickEnabled && position != NO_POSITION && position != currentIndex) {
                        mSwitchCallBack?.invoke(position)
                    }
                }
            }
        })
    }

    fun setSubtitleData(sentences: List<VideoSentenceModel>, language: String, state: ProcessState, index: Int) {
        subTitleUms = language
        subtitleAdapter.setLanguage(if (language == "en") SubTitleLanguage.EN else SubTitleLanguage.BOTH)
        updateSentences(sentences, state, index)
    }

    fun updateSentences(sentences: List<VideoSentenceModel>, state: ProcessState, index: Int) {
        currentIndex = index
        subtitleAdapter.setProcessState(state)
        subtitleAdapter.updateSentences(sentences, index)
        scrollToItem(index)
    }

    fun setUmsContext(context: Map<String, String>) {
        umsContext = context
    }

    fun setLookUpWordListener(listener: (String) -> Boolean) {
        subtitleAdapter.wordClickHandler = listener
    }

    fun setClickReport(callback: ClickCallback) {
        subtitleAdapter.setSubtitleListener(callback)
    }

    fun setClickEnable(enable: Boolean) {
        clickEnabled = enable
    }

    fun scrollToItem(index: Int) {
        currentIndex = index
        subtitleAdapter.setCurrentIndex(index)
        if (index in 0 until subtitleAdapter.itemCount) {
            linearLayoutManager.scrollToPositionWithOffset(index, 0)
        }
    }

    fun refreshItem(index: Int) {
        subtitleAdapter.notifyItemChanged(index)
    }
}
