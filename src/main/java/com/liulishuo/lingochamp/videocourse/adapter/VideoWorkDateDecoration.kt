/*
 * Draws publish-date headers between video works in a RecyclerView backed by VideoWorkAdapter.
 * Positions 0 and 1 get no header, and position 2 always gets one. Each later position gets a
 * header only when its publish day differs from the previous item's. getItemOffsets reserves space
 * above those rows and onDraw paints a divider and a date label into it, so both methods must keep
 * the same rule and sizes.
 */
package com.liulishuo.lingochamp.videocourse.adapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.appcontext.AppContext
import app.util2.DateFormats
import app.util2.dpToPx
import app.util2.intDpToPxFloat
import app.resourceids.StringIds
import com.liulishuo.ui.utils.ScreenUtils
import java.text.SimpleDateFormat

class VideoWorkDateDecoration(private val adapter: VideoWorkAdapter) : RecyclerView.ItemDecoration() {

    /**
     * Formats millisecond timestamps as day.month.year in the default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy")

    private val textPaint = Paint().apply {
        color = Color.parseColor("#9f9f9f")
        isAntiAlias = true
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        style = Paint.Style.FILL
        textSize = ScreenUtils.dp2px(AppContext.getContext(), 12f)
    }

    private val dividerPaint = Paint().apply {
        color = Color.parseColor("#ebebeb")
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    // From position 2 on, the first item of each publish day gets room for a date header
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val position = layoutParams.viewAdapterPosition

        // This also skips NO_POSITION (-1) for a removed view, and every position when currentList
        // is null, since size then counts as -1.
        if (position <= 1 || position >= adapter.currentList?.size ?: -1) {
            return
        }
        if (position == 2) {
            // Position 2 draws only the label, so it takes a 50dp gap; later headers take 72dp,
            // which also holds the 1dp divider drawn 50–51dp above the row.
            outRect.set(0, 50.dpToPx(), 0, 0)
            return
        }
        val currentData = adapter.currentList?.get(position)
        val lastData = adapter.currentList?.get(position - 1)
        if (currentData == null || lastData == null) {
            return
        }
        // publishedAtSec is in seconds and is widened to Long before multiplying, since a value
        // such as 1,700,000,000 times 1000 would overflow Int.
        val currentTime = currentData.videoWork.publishedAtSec.toLong() * 1000L
        val lastTime = lastData.videoWork.publishedAtSec.toLong() * 1000L

        if (!DateFormats.isInSameDay(currentTime, lastTime)) {
            outRect.set(0, 72.dpToPx(), 0, 0)
        } else {
            // On the same day as the previous item, the default leaves a zero offset.
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        if (childCount <= 0 || adapter.currentList == null) {
            return
        }
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // This uses the layout position, while getItemOffsets uses the adapter position; the
            // two can differ while adapter updates are pending.
            val position = (child.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

            // This returns rather than continues, so no later child gets a header either.
            if (position >= adapter.currentList?.size ?: -1) {
                return
            }
            // A null item also stops drawing for this and every later child.
            val currentData = adapter.currentList!![position] ?: return

            if (position == 0 || position == 1) {
                continue
            }
            if (position == 2) {
                // The label sits 10dp above the row's top, inside the 50dp gap, and starts 20dp in
                // from the left padding.
                c.drawText("${AppContext.getString(StringIds.publishDateLabel)} ${dateFormat.format(currentData.videoWork.publishedAtSec.toLong() * 1000L)}",
                        left + 20.intDpToPxFloat(), child.top - 10.intDpToPxFloat(), textPaint)
                continue
            }

            // Position is at least 3 here, so position - 1 is a valid index.
            val lastData = adapter.currentList!![position - 1] ?: return

            val currentDay = currentData.videoWork.publishedAtSec.toLong() * 1000L;
            val lastDay = lastData.videoWork.publishedAtSec.toLong() * 1000L

            if (!DateFormats.isInSameDay(currentDay, lastDay)) {
                // A 1dp divider, inset 20dp on both sides, lies 50–51dp above the row, inside the
                // 72dp gap and above the label.
                c.drawRect(left + 20.intDpToPxFloat(), child.top - 51.intDpToPxFloat(), right - 20.intDpToPxFloat(), child.top - 50.intDpToPxFloat(), dividerPaint)
                c.drawText("${AppContext.getString(StringIds.publishDateLabel)} ${dateFormat.format(currentDay)}",
                        left + 20.intDpToPxFloat(), child.top - 10.intDpToPxFloat(), textPaint)
            }
        }

    }
}
