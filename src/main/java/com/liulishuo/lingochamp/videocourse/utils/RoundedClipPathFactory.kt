/*
 * Builds a closed outline of the view's current bounds with each corner rounded by a quarter
 * circle of 4dp radius, whose ovals are 8dp squares fitted into the corners. The view's width and
 * height are read at call time, so it must be called after layout. Before layout both are 0 and
 * the path collapses into overlapping arcs around the origin.
 */
package com.liulishuo.lingochamp.videocourse.utils

import android.graphics.Path
import android.view.View
import app.util2.intDpToPxFloat

object RoundedClipPathFactory {

    fun createClipPath(view: View): Path {
        val roundedClipPath = Path()
        // The path starts on the left edge 4dp below the top, where the top-left arc begins. Its
        // sweep from 180° to 270° ends at (4dp, 0) on the top edge.
        roundedClipPath.moveTo(0f, 4.intDpToPxFloat())

        // top left
        roundedClipPath.arcTo(0f, 0f, 8.intDpToPxFloat(), 8.intDpToPxFloat(), 180f, 90f, false)

        // top right
        roundedClipPath.lineTo(view.width.toFloat() - 4.intDpToPxFloat(), 0f)
        roundedClipPath.arcTo(
            view.width.toFloat() - 8.intDpToPxFloat(), 0f, view.width.toFloat(), 8.intDpToPxFloat(), 270f, 90f, false
        )

        // bottom right
        roundedClipPath.lineTo(view.width.toFloat(), view.height.toFloat() - 4.intDpToPxFloat())

        roundedClipPath.arcTo(
            view.width.toFloat() - 8.intDpToPxFloat(),
            view.height - 8.intDpToPxFloat(),
            view.width.toFloat(),
            view.height.toFloat(),
            0f,
            90f,
            false
        )
        roundedClipPath.lineTo(4.intDpToPxFloat(), view.height.toFloat())

        // bottom left
        roundedClipPath.arcTo(
            0f,
            view.height - 8.intDpToPxFloat(),
            8.intDpToPxFloat(),
            view.height.toFloat(),
            90f,
            90f,
            false
        )

        // No arc call moves the pen, so every arc joins the previous point with a line. close()
        // then draws the left edge back up from (0, height - 4dp) to the start.
        roundedClipPath.close()
        return roundedClipPath
    }
}
