/*
 * Inflates a share bar whose layout comes from the sv_layout attribute and defaults to
 * view_share_more_8. On each of its four buttons, a click passes a fixed event name plus umsMap to
 * UmsManager.recordAction, then hands a channel string to mChannelClickListener.
 */
package com.liulishuo.center.share

import app.analytics.UmsManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.liulishuo.ui.widget.RoundImageView
import res.R
import app.util2.setThrottledClickListener

class SimpleShareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var mFbShareView: RoundImageView
    var mTwitterShareView: RoundImageView
    var mInstagramShareView: RoundImageView
    var mCommonShareView: RoundImageView

    /**
     * Sent with every button's analytics event, so fill or replace it before clicks to attach
     * extra parameters.
     */
    var umsMap: HashMap<String, String> = hashMapOf()

    /**
     * When null, clicks still record analytics but notify nobody.
     */
    var mChannelClickListener: ((String) -> Unit)? = null

    init {
        var ums_common: String = "click_share"
        var ums_facebook: String = "share_facebook"
        var ums_twitter: String = "share_twitter"
        var ums_instagram: String = "share_ins"

        var layoutId: Int = R.layout.view_share_more_8

        // Without XML attributes, as when the view is built from code, the default layout is kept;
        // the finally block recycles the TypedArray even if reading fails.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SimpleShareView, 0, 0)
            try {
                layoutId = a.getResourceId(R.styleable.SimpleShareView_sv_layout, R.layout.view_share_more_8)
            } finally {
                a.recycle()
            }
        }

        // Inflating with attachToRoot true adds the layout to this FrameLayout, so any custom
        // layout must contain all four ids below.
        val view: View = LayoutInflater.from(context).inflate(layoutId, this, true)
        mFbShareView = view.findViewById(R.id.iv_share_fb)
        mTwitterShareView = view.findViewById(R.id.iv_share_twitter)
        mInstagramShareView = view.findViewById(R.id.iv_share_instagram)
        mCommonShareView = view.findViewById(R.id.iv_share_common)

        mFbShareView.setThrottledClickListener {
            UmsManager.recordAction(ums_facebook, umsMap)
            mChannelClickListener?.invoke("facebook")
        }
        mTwitterShareView.setThrottledClickListener {
            UmsManager.recordAction(ums_twitter, umsMap)
            mChannelClickListener?.invoke("twitter")
        }
        mInstagramShareView.setThrottledClickListener {
            UmsManager.recordAction(ums_instagram, umsMap)
            mChannelClickListener?.invoke("instagram")
        }
        mCommonShareView.setThrottledClickListener {
            UmsManager.recordAction(ums_common, umsMap)

            // Compares the resolved layout id: the default layout reports "more_8_share", and any
            // other sv_layout reports "more_share".
            val share_common = if (layoutId == R.layout.view_share_more_8) {
                "more_8_share"
            } else {
                "more_share"
            }
            mChannelClickListener?.invoke(share_common)
        }
    }

    /**
     * Replaces any earlier listener, the same as assigning mChannelClickListener directly.
     */
    fun setChannelClickListener(clickListener: (String) -> Unit) {
        mChannelClickListener = clickListener
    }
}
