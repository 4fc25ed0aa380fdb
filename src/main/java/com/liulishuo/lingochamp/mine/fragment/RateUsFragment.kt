/*
 * Drives a rate-us screen. On lazy init it hides the subtitle and feedback button and wires up the
 * rating bar and both buttons. The first star choice locks the bar. A five-star choice then
 * animates toward the app store page, and any lower choice swaps in the low-rating layout with a
 * feedback button. Each button press finishes the host activity and logs an event with the current
 * star count. Views come from a per-fragment id cache that is emptied when the view is destroyed.
 */
package com.liulishuo.lingochamp.mine.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import app.util2.setThrottledClickListener
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.widget.CustomFontTextView
import com.liulishuo.ui.widget.ShadowLayout
import com.willy.ratingbar.BaseRatingBar
import app.appcontext.AppContext
import logging.R
import ums.UmsParam2

class RateUsFragment : BaseFragment() {

    override val layoutRes: Int get() = R.layout.fragment_rate_us

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageProperties("me", "rate_us")
    }

    override fun onLazyInit() {
        super.onLazyInit()
        (findCachedView(R.id.tv_subtitle) as CustomFontTextView).visibility = View.GONE
        (findCachedView(R.id.btn_feedback) as ShadowLayout).visibility = View.GONE
        (findCachedView(R.id.rating_bar) as BaseRatingBar).setOnRatingChangeListener { baseRatingBar, rating, fromUser ->
            onRatingChanged(baseRatingBar, rating, fromUser)
        }
        (findCachedView(R.id.btn_cancel) as TextView).setThrottledClickListener {
            // The activity is finished before the log call, but the rating is still read here
            // because the cached view is released only in onDestroyView.
            getBaseActivity().finish()
            val rateStar = (findCachedView(R.id.rating_bar) as BaseRatingBar).rating
            // This button is hidden on the five-star path, so a rating above zero here is a low
            // score whose feedback was declined. Zero means the user left without rating.
            if (rateStar > 0) {
                doUmsAction("click_no_feedback", UmsParam2("star_num", rateStar.toString()))
            } else {
                doUmsAction("click_cancel", UmsParam2("star_num", rateStar.toString()))
            }
        }

        (findCachedView(R.id.btn_feedback) as ShadowLayout).setThrottledClickListener {
            onFeedbackRequest()
            getBaseActivity().finish()
            doUmsAction("click_feedback", UmsParam2("star_num", (findCachedView(R.id.rating_bar) as BaseRatingBar).rating.toString()))
        }
    }

    private fun onRatingChanged(baseRatingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        // Turning the bar into an indicator blocks further input, so this layout switch runs at
        // most once per screen.
        baseRatingBar.setIsIndicator(true)
        // Only an exact 5.0 takes the store path; a value such as 4.0 gets the feedback layout.
        if (rating == 5F) {
            // The store opens and the activity finishes only when this animation ends, so the
            // cancel button's removal is animated first.
            TransitionManager.beginDelayedTransition(findCachedView(R.id.root_layout) as ConstraintLayout,
                    AutoTransition().addListener(
                            object : TransitionListenerAdapter() {
                                override fun onTransitionEnd(transition: Transition) {
                                    super.onTransitionEnd(transition)
                                    //go to market
                                    openStorePage()
                                    this@RateUsFragment.getBaseActivity().finish()
                                }
                            }
                    ))
            (findCachedView(R.id.btn_cancel) as TextView).visibility = View.GONE
        } else {
            // View changes made after this call are animated together by the default transition.
            TransitionManager.beginDelayedTransition(findCachedView(R.id.root_layout) as ConstraintLayout)
            (findCachedView(R.id.iv_icon) as ImageView).visibility = View.GONE

            (findCachedView(R.id.tv_title) as CustomFontTextView).setText(R.string.rate_us_low_rating_title)
            (findCachedView(R.id.tv_subtitle) as CustomFontTextView).visibility = View.VISIBLE

            (findCachedView(R.id.btn_cancel) as TextView)
                    .setText(R.string.rate_us_low_rating_cancel)
            (findCachedView(R.id.btn_feedback) as ShadowLayout).visibility = View.VISIBLE
        }
        // Logged for every rating change, including the five-star path.
        doUmsAction("click_star", UmsParam2("star_num", rating.toString()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache keeps a recreated layout from being given views of the destroyed one.
        clearViewCache()
    }

    private fun openStorePage() {
        val appPackageName = AppContext.getAppPackageName()
        val uri = Uri.parse("market://details?id=$appPackageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                .addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
        // FLAG_ACTIVITY_NEW_DOCUMENT exists only from API 21, so it is added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        }
        // Without a market handler, the same details page opens through the web URL. A failure of
        // that second start is not caught.
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
            )
        }
    }

    private fun onFeedbackRequest() {
    }

    /**
     * Maps view ids to views found in the current layout. Only non-null lookups are stored.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    fun findCachedView(id: Int): View? {
        // A hit returns the stored view. A miss searches the fragment's view and caches the
        // result. It yields null while no view exists.
        return viewCache[id] ?: view?.findViewById<View?>(id)?.also { viewCache[id] = it }
    }

    fun clearViewCache() = viewCache.clear()

}
