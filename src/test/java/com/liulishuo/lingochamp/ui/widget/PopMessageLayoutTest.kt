package com.liulishuo.lingochamp.ui.widget

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The pop message's arrow follows its anchor and its side when they change after the card was drawn. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PopMessageLayoutTest {

    @Test
    fun arrowMovesWithAnchorAndOrientationSetAfterADraw() {
        val pop = PopMessageLayout(Robolectric.buildActivity(Activity::class.java).setup().get())
        pop.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        pop.layout(0, 0, 400, 200)
        fun pixel(x: Int, y: Int) = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).also { pop.draw(Canvas(it)) }.getPixel(x, y)
        // at 1 dp = 1 px the card spans y 15 to 171 and the arrow below it y 171 to 185, centred at x 200
        assertEquals(Color.WHITE, pixel(200, 178))
        assertNotEquals(Color.WHITE, pixel(100, 178))

        pop.setAnchorX(100)
        assertEquals(Color.WHITE, pixel(100, 178))
        assertNotEquals(Color.WHITE, pixel(200, 178))

        // with the arrow on top the card spans y 29 to 185
        pop.orientation = PopMessageLayout.VERTICAL
        assertEquals(Color.WHITE, pixel(300, 178))
        assertEquals(Color.WHITE, pixel(100, 22))
    }
}
