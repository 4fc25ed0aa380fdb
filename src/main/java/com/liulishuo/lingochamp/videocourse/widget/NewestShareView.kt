/*
 * A row of share buttons for a video course: each button logs an analytics action and then reports
 * a channel key to whoever listens. All five click handlers write into the shared umsMap before
 * recording, so any entries the host puts there go along with every share event. The host sets
 * channelClickListener to react to the chosen channel and can call hideInstagram to drop that
 * button.
 */
package com.liulishuo.lingochamp.videocourse.widget

import app.analytics.UmsManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.ViewIds
import app.util2.setThrottledClickListener

class NewestShareView(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs) {


    /**
     * Receives one of "facebook", "twitter", "instagram", "line" or "more_share"; if it is null,
     * clicks still record analytics but nothing else happens.
     */
    var channelClickListener: ((String) -> Unit)? = null

    /**
     * Assigning a map here shares that object, so every click also puts share_type="url" into the
     * caller's map.
     */
    var umsMap: HashMap<String, String> = HashMap()

    init {
        // Must run before the findViewById calls below, which look up children of this inflated
        // layout.
        inflate(context, VideoCourseLayouts.newestShareView, this)

        // Each handler sets share_type first so it is in the map when recordAction reads it.
        findViewById<AppCompatTextView>(ViewIds.iv_share_fb).setThrottledClickListener {
            umsMap["share_type"] = "url"
            UmsManager.recordAction("share_facebook", umsMap)
            channelClickListener?.invoke("facebook")
        }

        findViewById<AppCompatTextView>(ViewIds.iv_share_twitter).setThrottledClickListener {
            umsMap["share_type"] = "url"
            UmsManager.recordAction("share_twitter", umsMap)
            channelClickListener?.invoke("twitter")
        }

        findViewById<AppCompatTextView>(ViewIds.iv_share_instagram).setThrottledClickListener {
            umsMap["share_type"] = "url"
            UmsManager.recordAction("share_ins", umsMap)
            channelClickListener?.invoke("instagram")
        }

        findViewById<AppCompatTextView>(ViewIds.iv_share_line).setThrottledClickListener {
            umsMap["share_type"] = "url"
            UmsManager.recordAction("share_line", umsMap)
            channelClickListener?.invoke("line")
        }

        findViewById<AppCompatTextView>(ViewIds.iv_share_common).setThrottledClickListener {
            umsMap["share_type"] = "url"
            UmsManager.recordAction("click_share", umsMap)
            channelClickListener?.invoke("more_share")
        }
    }

    /**
     * GONE also takes the button out of the layout, so the remaining buttons close the gap.
     */
    fun hideInstagram() {
        findViewById<AppCompatTextView>(ViewIds.iv_share_instagram).visibility = View.GONE
    }
}
