/*
 * Shows a star-rating dialog for a rate-report source and, on send, opens MoreReportActivity with
 * that source and the chosen star, then dismisses itself. newInstance stores the source in the
 * arguments. onInitArguments reads it back and registers with the default EventBus, and onDestroy
 * unregisters. While registered, a ReportFinishedEvent closes the dialog on the main thread. Views
 * are fetched through viewCache, which onDestroyView empties so a recreated content view never
 * gets references to old views.
 */
package com.liulishuo.center.report

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util2.setThrottledClickListener
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.liulishuo.ui.widget.CustomFontTextView
import ums.UmsParam2
import res.LayoutIds
import res.ShareStrings
import res.ViewIds
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.content.ReportFinishedEvent

class ReportCollectRateDialog : BaseDialogFragment() {
    /**
     * Set only by selectStar; it stays 0 until a star is tapped, and that value is what the send
     * click records and forwards as "star".
     */
    private var selectedStar = 0
    /**
     * Filled from the arguments in onInitArguments; without an argument it stays UNKNOWN, which
     * gives an empty button text and an empty type param.
     */
    var source: MoreSource = MoreSource.UNKNOWN
        private set
    /**
     * Keyed by view id and valid only for the current content view, because onDestroyView clears
     * it.
     */
    val viewCache = mutableMapOf<Int, View>()

    override val layoutRes: Int
        get() = LayoutIds.dialog_report_collect_rate

    /** Looks a view of the content up once and keeps it in viewCache until the view is destroyed. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewById(id: Int): T = viewCache.getOrPut(id) { findView(id) } as T

    companion object {
        private const val BUNDLE_SOURCE = "BUNDLE_SOURCE"
        /**
         * Stores the enum name rather than the ordinal, so onInitArguments can rebuild the value
         * with valueOf.
         */
        fun newInstance(source: MoreSource): ReportCollectRateDialog {
            return ReportCollectRateDialog().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_SOURCE, source.name)
                }
            }
        }
    }

    override fun onInitArguments(savedInstanceState: Bundle?, args: Bundle?) {
        super.onInitArguments(savedInstanceState, args)
        // valueOf throws IllegalArgumentException for a name that matches no MoreSource entry; a
        // missing argument or null bundle keeps the current value.
        source = args?.getString(BUNDLE_SOURCE)?.let {
            MoreSource.valueOf(it)
        } ?: source
        // Paired with the unregister in onDestroy so the dialog stops receiving events once it is
        // destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onContentViewCreated() {
        super.onContentViewCreated()
        setCancelable(true)
        val sendButtonString: String
        var targetType = ""
        // Only the three rate-report sources get a button text and a type; for example,
        // VC_RATE_REPORT yields type "lingovideo", and any other source yields an empty text and
        // type.
        when (source) {
            MoreSource.COURSE_RATE_REPORT -> {
                sendButtonString = getString(ShareStrings.lingospeak_like_popup)
                targetType = "lingospeak"
            }
            MoreSource.VC_RATE_REPORT -> {
                sendButtonString = getString(ShareStrings.lingovideo_like_popup)
                targetType = "lingovideo"
            }
            MoreSource.PC_RATE_REPORT -> {
                sendButtonString = getString(ShareStrings.pc_like_popup)
                targetType = "pc"
            }
            else -> {
                sendButtonString = ""
            }
        }

        // The type chosen above goes into the page info, so every action this dialog records
        // carries it.
        setPageInfo("lingochamp", "course_rate", UmsParam2("type", targetType))

        findViewById<TextView>(ViewIds.like_popup_text).text = sendButtonString
        findViewById<View>(ViewIds.close).setThrottledClickListener {
            doUmsAction("click_close")
            dismiss()
        }

        findViewById<View>(ViewIds.star1).setThrottledClickListener {
            this.selectStar(1)
        }
        findViewById<View>(ViewIds.star2).setThrottledClickListener {
            this.selectStar(2)
        }
        findViewById<View>(ViewIds.star3).setThrottledClickListener {
            this.selectStar(3)
        }
        findViewById<View>(ViewIds.star4).setThrottledClickListener {
            this.selectStar(4)
        }
        findViewById<View>(ViewIds.star5).setThrottledClickListener {
            this.selectStar(5)
        }
        // Sends the star both as an action param and inside a copy of the action context handed to
        // the report screen, then closes this dialog.
        findViewById<View>(ViewIds.send).setThrottledClickListener {
            doUmsAction("click_send", UmsParam2("star", selectedStar.toString()))
            MoreReportActivity.start(hostActivity(), source, cloneUmsActionContext().apply {
                put("star", selectedStar.toString())
            })
            dismiss()
        }
    }

    /**
     * Clears all five stars and then marks only the tapped one, so at most one star is selected;
     * tapping 4 after 2 leaves only star4 selected. It also makes the send view visible.
     */
    private fun selectStar(selectedStar: Int) {
        findViewById<CustomFontTextView>(ViewIds.send).visibility = View.VISIBLE
        this.selectedStar = selectedStar
        findViewById<ImageView>(ViewIds.star1).isSelected = false
        findViewById<ImageView>(ViewIds.star2).isSelected = false
        findViewById<ImageView>(ViewIds.star3).isSelected = false
        findViewById<ImageView>(ViewIds.star4).isSelected = false
        findViewById<ImageView>(ViewIds.star5).isSelected = false
        when (selectedStar) {
            1 -> findViewById<ImageView>(ViewIds.star1).isSelected = true
            2 -> findViewById<ImageView>(ViewIds.star2).isSelected = true
            3 -> findViewById<ImageView>(ViewIds.star3).isSelected = true
            4 -> findViewById<ImageView>(ViewIds.star4).isSelected = true
            5 -> findViewById<ImageView>(ViewIds.star5).isSelected = true
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so dismiss runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dismissWhenReportActivityFinish(event: ReportFinishedEvent) {
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Runs after super so the cache is emptied once the old views are gone; the next lookup
     * fetches fresh views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
