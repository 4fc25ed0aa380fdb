/*
 * Shows hot course covers as a stack of cards in a ViewPager. Each page is inflated with a rounded
 * cover and a foreground image view, and that foreground view is stored in the page tag so
 * StackPageTransformer can resize and layer it as pages scroll. The transformer reads per-distance
 * tables and interpolates between neighbouring entries by the page's fractional distance from the
 * centre. Tapping a side card scrolls to it, and tapping the centred card opens the course and
 * logs a click.
 */
package com.liulishuo.lingochamp.videocourse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.analytics.UmsActionContext
import app.util2.dpToPx
import app.util2.setThrottledClickListener
import com.liulishuo.lingochamp.videocourse.DialogIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.activity.VideoCourseMainActivity
import com.liulishuo.lingochamp.videocourse.model.VideoCourseItemModel
import com.liulishuo.ui.widget.RoundImageView
import image.loader.ImageLoaderHelper

class HomeHotVideoPagerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ViewPager(context, attrs) {

    companion object Initializer

    private val adapter = SimpleAdapter()

    init {
        // Keeps four pages alive on each side, matching the transformer, which shows pages fewer
        // than four positions from the centre.
        offscreenPageLimit = 4

        setPageTransformer(false, StackPageTransformer())

        setAdapter(adapter)
    }

    inner class SimpleAdapter : PagerAdapter() {

        private var items: List<VideoCourseItemModel>? = null

        private val analytics = UmsActionContext()

        init {
            analytics.putPageParams("lingovideo", "lingovideo")
        }

        override fun getCount(): Int {
            return items?.size ?: 0
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = items?.get(position)

            val view = LayoutInflater.from(container.context)
                .inflate(VideoCourseLayouts.item_home_hot_video, container, false)

            val ivCover = view.findViewById<RoundImageView>(ViewIds.iv_cover)
            ImageLoaderHelper
                .loadWithPlaceholder(ivCover, item?.coverUrl ?: "")
                .width(178.dpToPx())
                .height(100.dpToPx())
                .load()

            ivCover.setThrottledClickListener {
                // A tap on a side card only brings it to the centre, so only the centred card
                // opens its course.
                if (position != currentItem) {
                    setCurrentItem(position)
                    return@setThrottledClickListener
                }

                item?.id?.let { VideoCourseMainActivity.start(view.context, it, "") }

                // A missing id is logged as the text "null".
                analytics.doUmsAction("click_course", mapOf("course_id" to item?.id.toString(), "position" to "hot"))
            }

            val ivForeground = view.findViewById<RoundImageView>(ViewIds.iv_foreground)
            val foreground = resources.getDrawable(DialogIds.hot_video_foreground)
            foreground.alpha = 0
            ivForeground.foregroundDrawable = foreground
            // The transformer casts this tag to RoundImageView to reach the foreground view.
            view.tag = ivForeground

            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    private class StackPageTransformer : ViewPager.PageTransformer {

        /**
         * Table entries are indexed by whole pages of distance from the centre, 0 to 3, and sizes
         * are fractions of the page's own width and height.
         */
        private val widthScales = floatArrayOf(0.61f, 0.44f, 0.30f, 0.30f)

        private val heightScales = floatArrayOf(1f, 0.73f, 0.50f, 0.50f)

        private val xOffsets = floatArrayOf(0f, 0.21f, 0.35f, 0.65f)

        private val zDepths = floatArrayOf(3f, 2f, 1f, 0f)

        private val alphas = intArrayOf()

        override fun transformPage(page: View, position: Float) {
            val pos = Math.abs(position)
            // Pages four or more positions away are hidden, which also keeps the table indexes
            // below in range.
            if (pos >= 4f) {
                page.visibility = View.INVISIBLE
                return
            }
            page.visibility = View.VISIBLE

            val floorInt = pos.toInt()
            // At pos 1.5, floorInt is 1 and delta is 0.5, so width becomes 0.44 + (0.30 - 0.44) *
            // 0.5 = 0.37 and height 0.615 of the page; past the last entry, sizes interpolate
            // toward zero.
            val delta = pos % 1f
            val tag = page.tag as RoundImageView

            // Scale width and height
            val width = widthScales[floorInt] +
                ((if (floorInt != widthScales.size - 1) widthScales[floorInt + 1] else 0f) - widthScales[floorInt]) * delta
            val height = heightScales[floorInt] +
                ((if (floorInt != heightScales.size - 1) heightScales[floorInt + 1] else 0f) - heightScales[floorInt]) * delta
            // Only the tagged foreground view is resized, and the page itself keeps its size.
            val pageParams = tag.layoutParams
            pageParams.width = (page.width * width).toInt()
            pageParams.height = (page.height * height).toInt()
            tag.layoutParams = pageParams

            // Set x offset
            val x = xOffsets[floorInt] +
                ((if (floorInt != xOffsets.size - 1) xOffsets[floorInt + 1] else 1f) - xOffsets[floorInt]) * delta
            // At pos 1.5, x is 0.28, so the page moves 1.22 widths toward the centre and ends 0.28
            // widths from it; the sign flip mirrors this for pages left of the centre.
            val xDelta = (pos - x) * page.width
            page.translationX = if (position < 0) xDelta else -xDelta

            // Set z depth
            val z = zDepths[floorInt] +
                ((if (floorInt != zDepths.size - 1) zDepths[floorInt + 1] else 0f) - zDepths[floorInt]) * delta
            // Depth falls from 3 at the centre to 0 three pages out, giving 1.5 at pos 1.5, so
            // nearer cards draw on top.
            page.translationZ = z

            // Set foreground alpha
            val lastAlpha = alphas[floorInt]
            val nextAlpha = if (floorInt != alphas.size - 1) alphas[floorInt + 1] else 0xff
            val alpha = lastAlpha + (nextAlpha - lastAlpha) * delta
            tag.foregroundDrawable?.alpha = alpha.toInt()
        }
    }
}
