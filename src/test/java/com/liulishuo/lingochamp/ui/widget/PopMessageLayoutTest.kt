package com.liulishuo.lingochamp.ui.widget

import android.app.Activity
import android.graphics.Canvas
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLegacyPath

/** The pop message's arrow follows its anchor and its side when they change after the card was drawn. */
@RunWith(RobolectricTestRunner::class)
class PopMessageLayoutTest {

    @Test
    fun arrowMovesWithAnchorAndOrientationSetAfterADraw() {
        val pop = PopMessageLayout(Robolectric.buildActivity(Activity::class.java).setup().get())
        pop.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        pop.layout(0, 0, 400, 200)
        // the corners of the arrow's outline in the path drawn (the card's rounded rectangle and the tip's arc add none)
        fun arrow() = Canvas().also { pop.draw(it) }.let { Shadow.extract<ShadowLegacyPath>(shadowOf(it).getDrawnPath(0)).points }
        val centred = arrow()

        pop.setAnchorX(100)
        val moved = arrow()
        assertEquals(centred.map { it.x - 100 }, moved.map { it.x })

        pop.orientation = PopMessageLayout.VERTICAL
        assertNotEquals(moved.map { it.y }, arrow().map { it.y })
    }
}
