/*
 * A seek bar that draws colored section bands and dot anchors over its progress track, then
 * redraws its thumb on top. Its progress follows a player clock shifted by videoOffset. Player
 * updates arrive through onVideoTimeChanged or setPlayerProgress and are dropped while the user
 * drags, which the tracking flag records. On release, stickyStyle may snap progress to an anchor
 * before the seek is reported back in player time. The bar registers itself as its own change
 * listener and forwards each callback to the listener callers register.
 */
package com.liulishuo.lingochamp.videocourse.widget.youtube

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.graphics.drawable.DrawableCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.math.abs
import app.util2.intDpToPxFloat

class AnchorSeekBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr),
        SeekBar.OnSeekBarChangeListener {

    /**
     * Setting anchors also rebuilds sortedAnchors, ordered by descending total, which
     * onVideoTimeChanged relies on. Drawing and snapping use this list in its given order.
     */
    var anchors: List<PlaybackProgress>? = null
        set(value) {
            field = value
            sortedAnchors = value?.sortedWith(TotalComparator())
            invalidate()
        }

    var sections: List<Section>? = null
        set(value) {
            field = value
            invalidate()
        }

    var stickyStyle: StickyStyle = StickyStyle.NONE

    private var sortedAnchors: List<PlaybackProgress>? = null

    // Orders anchors by descending total.
    private class TotalComparator : Comparator<PlaybackProgress> {
        override fun compare(o1: PlaybackProgress, o2: PlaybackProgress): Int {
            return compareValues(o2.total, o1.total)
        }
    }

    private val paint = Paint()

    /**
     * Subtracted from player times to get bar progress and added back when a seek is reported.
     * With offset 5000, player time 12000 shows as progress 7000.
     */
    var videoOffset: Int = 0

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        // Calls super so the bar itself is the platform listener; the override below only stores
        // the caller's listener for forwarding.
        super.setOnSeekBarChangeListener(this)
        setTintColor(Color.WHITE)
    }

    /**
     * Duration becomes max, so anchor totals and section ranges are all read on a scale from 0 to
     * duration.
     */
    var duration: Int = 0
        set(value) {
            field = value
            max = value
        }


    /**
     * Draws one dot per anchor, centred vertically on the progress layer, with x scaled from total
     * over max. Nothing is drawn when max is 0, which guards the division, or when the progress
     * drawable is not a LayerDrawable.
     */
    private fun drawAnchors(canvas: Canvas) {
        if (anchors == null || max == 0) {
            return
        }
        val save = canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        if (progressDrawable is LayerDrawable) {
            val layer = (progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress)
            val width = layer.bounds.width()
            val height = layer.bounds.height()
            anchors?.forEach {
                // With total 30, max 120 and a 400 px layer, the dot lands at x 100.
                val left = it.total.toFloat() / max * width
                val top = height / 2f + layer.bounds.top
                // The anchor's position field is used as the dot color.
                paint.color = it.position
                canvas.drawCircle(
                        left,
                        top,
                        2.intDpToPxFloat(),
                        paint
                )
            }
        }
        canvas.restoreToCount(save)
    }

    private fun drawSections(canvas: Canvas) {
        if (sections == null || max == 0) {
            return
        }
        val save = canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        if (progressDrawable is LayerDrawable) {
            val layer = (progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress)
            val width = layer.bounds.width()
            sections?.forEach {
                val drawable = ColorDrawable(it.color)
                // Uses integer math: start 30, length 30, max 120 and width 400 give a band from x
                // 100 to 200 that spans the layer's full height.
                drawable.setBounds(
                        it.start * width / max,
                        layer.bounds.top,
                        (it.start + it.length) * width / max,
                        layer.bounds.bottom
                )
                drawable.draw(canvas)
            }
        }

        canvas.restoreToCount(save)
    }

    /**
     * Repaints the thumb after sections and anchors so that it covers them; the translation
     * offsets by padding and thumbOffset.
     */
    private fun drawThumb(canvas: Canvas) {
        if (thumb == null) {
            return
        }
        val save = canvas.save()
        canvas.translate((paddingLeft - thumbOffset).toFloat(), paddingTop.toFloat())
        thumb.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSections(canvas)
        drawAnchors(canvas)
        drawThumb(canvas)
    }

    var anchorListener: ((PlaybackProgress) -> Unit)? = null
    private var tracking: Boolean = false
    var seekListener: ((Int) -> Unit)? = null
    var onTouchStopListener: ((Int) -> Unit)? = null
    var muteAnchors: Boolean = false

    /**
     * While the user drags, programmatic progress is ignored so player updates don't pull the
     * thumb away from the finger.
     */
    override fun setProgress(progress: Int) {
        if (tracking) {
            return
        }
        super.setProgress(progress)
    }

    fun onPlayStateChanged(state: VideoCoursePlayer.PlayState) {
        when (state) {
            VideoCoursePlayer.PlayState.ENDED -> Unit
            VideoCoursePlayer.PlayState.PAUSED -> Unit
            VideoCoursePlayer.PlayState.PLAYING -> Unit
            else -> Unit
        }
    }

    /**
     * Updates progress from player time and, unless muteAnchors is set, reports the latest anchor
     * already passed. With totals 10, 20 and 30 and a relative time of 25, anchor 20 is reported.
     * The listener fires on every such call, not only when a new anchor is crossed.
     */
    fun onVideoTimeChanged(time: Int) {
        if (tracking) {
            return
        }
        progress = time - videoOffset
        if (!muteAnchors) {
            // Sorted descending, so this is the latest anchor already passed.
            sortedAnchors?.find {
                time - videoOffset > it.total
            }?.let {
                anchorListener?.invoke(it)
            }
        }
    }

    fun clearTints() {
        DrawableCompat.setTintList(thumb, null)
        DrawableCompat.setTintList(progressDrawable, null)
    }

    fun setTintColor(color: Int) {
        DrawableCompat.setTint(thumb, color)
        DrawableCompat.setTint(progressDrawable, color)
    }

    fun setPlayerProgress(playerProgress: Int, withAnimation: Boolean) {
        if (withAnimation) {
            // Uses the animated setProgress overload only on API 24 and up; otherwise progress is
            // set directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setProgress(playerProgress - videoOffset, true)
            } else {
                progress = playerProgress - videoOffset
            }
        } else {
            progress = playerProgress - videoOffset
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        userSeekBarListener?.onProgressChanged(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        tracking = true
        userSeekBarListener?.onStartTrackingTouch(seekBar)
    }

    /**
     * Snaps to the anchor chosen by stickyStyle through super.setProgress, because tracking is
     * still true and the override would drop the value. It then reports the final progress in
     * player time, clears tracking, forwards the event and logs the touch with the Sensors Data
     * helper. NONE and NEAREST never return null, so onTouchStopListener fires on every release
     * for them. The other styles can return null and then leave progress where the user dragged
     * it.
     */
    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        stickyStyle.findAnchor(anchors
                ?: emptyList(), progress)?.let {
            super.setProgress(it)
            onTouchStopListener?.invoke(it)
        }
        seekListener?.invoke(seekBar.progress + videoOffset)
        tracking = false
        userSeekBarListener?.onStopTrackingTouch(seekBar)
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }

    private var userSeekBarListener: SeekBar.OnSeekBarChangeListener? = null

    /**
     * Stores the caller's listener instead of replacing the bar's own, so tracking and snapping
     * keep working.
     */
    public override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener?) {
        userSeekBarListener = l
    }


    enum class StickyStyle {
        NONE {
            override fun findAnchor(anchors: List<PlaybackProgress>, position: Int): Int {
                return position
            }
        },
        /**
         * Picks the anchor total closest to position, keeping the first one on ties; an empty list
         * yields 0.
         */
        NEAREST {
            override fun findAnchor(anchors: List<PlaybackProgress>, position: Int): Int? {
                var minDis = Int.MAX_VALUE
                var nearest = 0
                anchors.forEach {
                    if (abs(it.total - position) < minDis) {
                        minDis = abs(it.total - position)
                        nearest = it.total
                    }
                }
                return nearest
            }
        },
        FLOOR {
            // Searches every anchor except the last, in list order, for the last total below
            // position; an empty list returns null.
            override fun findAnchor(anchors: List<PlaybackProgress>, position: Int): Int? {
                if (anchors.isEmpty()) {
                    return null
                }
                return anchors
                        .subList(0, anchors.size - 1)
                        .lastOrNull {
                            it.total < position
                        }?.total
            }
        },
        START_FLOOR {
            // Like FLOOR, but it scans the whole list and compares and returns the buffered field.
            override fun findAnchor(anchors: List<PlaybackProgress>, position: Int): Int? {
                return anchors
                        .lastOrNull {
                            it.buffered < position
                        }?.buffered
            }
        },
        CEIL {
            // Returns the first total above position in list order, or null when there is none.
            override fun findAnchor(anchors: List<PlaybackProgress>, position: Int): Int? {
                return anchors
                        .asSequence()
                        .firstOrNull {
                            it.total > position
                        }?.total
            }
        };

        abstract fun findAnchor(anchors: List<PlaybackProgress>, position: Int): Int?
    }
}
