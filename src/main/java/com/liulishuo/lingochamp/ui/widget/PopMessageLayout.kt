/*
 * Draws a rounded card with a drop shadow and a small triangular arrow with a rounded tip behind
 * this frame's children, and pads the children so they sit inside the card. Everything is inset by
 * edgeMargin on every side, and the side that holds the arrow gets an extra arrowHeight.
 * initAttributes reads the styling once, and updatePadding keeps padding and minimum width in step
 * with orientation. dispatchDraw rebuilds the cached path through updatePath only after a size
 * change, and the orientation setter and setAnchorX force a rebuild by resetting lastWidth to -1.
 */
package com.liulishuo.lingochamp.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.center.R
import app.density.DensityUtils

/**
 * Card drawn with a shadow and an arrow: the arrow sits above the card when
 * orientation is [LinearLayout.VERTICAL], below it otherwise.
 */
class PopMessageLayout @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr) {

    /**
     * Defaults to 0, which equals HORIZONTAL, so without an attribute or a call the arrow hangs
     * below the card.
     */
    var orientation: Int = 0
        set(orientation) {
            field = orientation
            updatePadding()
            // -1 never matches a real width, so the next dispatchDraw rebuilds the path for the
            // new side.
            lastWidth = -1
            invalidate()
        }

    private var cornerRadius: Int = 0
    private var arrowHeight: Int = 0
    private var arrowWidth: Int = 0
    private var lastWidth: Int = 0
    private var lastHeight: Int = 0
    /**
     * Both arrays hold left, top, right, bottom, in setPadding's order.
     */
    private val customPadding = IntArray(4)
    /**
     * Filled once in initAttributes from the padding the view had at construction; updatePadding
     * always adds to these values, so padding set later with setPadding is replaced whenever
     * orientation changes.
     */
    private val basePadding = IntArray(4)
    private var path = Path()
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * A negative value centres the arrow on the card; otherwise it is an x in this view's own
     * coordinates.
     */
    private var anchorX = -1
    private var edgeMargin = 0

    init {
        edgeMargin = DensityUtils.dpToPx(mContext, 15f)
        initAttributes(mContext, attrs)
    }

    /**
     * The smallest anchor x at which the arrow's base clears the left rounded corner; e.g.
     * edgeMargin 45, cornerRadius 30 and arrowWidth 84 give 45 + 30 + 42 = 117. setAnchorX does
     * not clamp to it.
     */
    val minSupportAnchorOffsetX: Int
        get() = edgeMargin + cornerRadius + arrowWidth / 2

    private fun updatePath(width: Int, height: Int) {
        // The path is cached and rebuilt only when the view size, orientation or anchor changes.
        if (width == this.lastWidth && height == this.lastHeight) {
            return
        }

        lastWidth = width
        lastHeight = height

        path.reset()

        // Horizontally the card spans the view minus edgeMargin on each side; vertically
        // getRoundRectTop and getRoundRectBottom also take arrowHeight off the arrow's side.
        val rectF = RectF(
            edgeMargin.toFloat(),
            getRoundRectTop(),
            (width - edgeMargin).toFloat(),
            getRoundRectBottom()
        )

        path.addRoundRect(
            rectF,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            Path.Direction.CCW
        )

        // The tip is a 90-degree arc of a circle whose radius is this value, since its bounds are
        // 2 * diameter wide. arrowDraft is radius / sqrt(2), the x and y distance from the
        // circle's centre to each arc end, and arrowBase is how far those ends lie from the arc's
        // outer edge; for a value of 8, arrowDraft is about 5.66 and arrowBase about 2.34.
        val diameter = DensityUtils.dpToPx(context, 4f).toDouble()
        val arrowDraft = Math.sqrt(Math.pow(diameter, 2.toDouble()) / 2).toFloat()
        val arrowBase = (diameter - arrowDraft).toFloat()
        // For VERTICAL the arc below sweeps from 225 to 315 degrees, the top of the circle, so the
        // tip points up; otherwise it sweeps from 45 to 135 degrees, the bottom, and points down.
        val arrowCenter =
            if (this.anchorX < 0) rectF.centerX() else anchorX.toFloat()

        // draw arrow
        path.addArc(
            RectF(
                arrowCenter - diameter.toFloat(),
                getArcTop(diameter),
                diameter.toFloat() + arrowCenter,
                getArcBottom(diameter)
            ),
            getStartAngle(),
            90f
        )
        // These lines join the arc's two ends (arrowCenter ± arrowDraft, at getArrowPointY) to the
        // card edge at ± half of arrowWidth. The arc cap, this trapezoid and the card therefore
        // meet only along shared edges, which matters because the EVEN_ODD fill leaves any area
        // covered twice unfilled.
        path.moveTo(arrowCenter - arrowDraft, getArrowPointY(arrowBase))
        path.lineTo(arrowCenter + arrowDraft, getArrowPointY(arrowBase))
        path.lineTo(arrowCenter + arrowWidth / 2, getArrowBaseY(rectF))
        path.lineTo(arrowCenter - arrowWidth / 2, getArrowBaseY(rectF))
        path.lineTo(arrowCenter - arrowDraft, getArrowPointY(arrowBase))
    }

    private fun getRoundRectTop(): Float {
        return if (orientation == LinearLayout.VERTICAL) {
            (edgeMargin + arrowHeight).toFloat()
        } else {
            edgeMargin.toFloat()
        }
    }

    private fun getRoundRectBottom(): Float {
        return if (orientation == LinearLayout.VERTICAL) {
            (height - edgeMargin).toFloat()
        } else {
            (height - arrowHeight - edgeMargin).toFloat()
        }
    }

    private fun getStartAngle() = if (orientation == LinearLayout.VERTICAL) 225f else 45f

    private fun getArcTop(diameter: Double): Float {
        return if (orientation == LinearLayout.VERTICAL) {
            edgeMargin.toFloat()
        } else {
            height - edgeMargin - 2 * diameter.toFloat()
        }
    }

    private fun getArcBottom(diameter: Double): Float {
        return if (orientation == LinearLayout.VERTICAL) {
            edgeMargin + 2 * diameter.toFloat()
        } else {
            (height - edgeMargin).toFloat()
        }
    }

    private fun getArrowBaseY(rectF: RectF): Float {
        return if (orientation == LinearLayout.VERTICAL) rectF.top else rectF.bottom
    }

    private fun getArrowPointY(arrowBase: Float): Float {
        return if (orientation == LinearLayout.VERTICAL) {
            edgeMargin + arrowBase
        } else {
            height - edgeMargin - arrowBase
        }
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // The paint's setShadowLayer is applied to the filled path, and this software layer is
        // what the view draws it through.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        this.basePadding[0] = paddingLeft
        this.basePadding[1] = paddingTop
        this.basePadding[2] = paddingRight
        this.basePadding[3] = paddingBottom

        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.PopMessageLayout).apply {
                paint.color = getColor(R.styleable.PopMessageLayout_backgroundColor, Color.WHITE)
                cornerRadius =
                    getDimensionPixelSize(R.styleable.PopMessageLayout_radius, DensityUtils.dpToPx(context, 10f))
                arrowWidth =
                    getDimensionPixelSize(R.styleable.PopMessageLayout_arrowWidth, DensityUtils.dpToPx(context, 28f))
                arrowHeight =
                    getDimensionPixelSize(R.styleable.PopMessageLayout_arrowHeight, DensityUtils.dpToPx(context, 14f))
                // Assigning through the setter already runs updatePadding and invalidate, so
                // arrowHeight has to be read before this line.
                orientation =
                    getInt(R.styleable.PopMessageLayout_orientation, orientation)
            }.recycle()
        } ?: {
            // Without attrs the same defaults are set directly, and orientation keeps its default.
            paint.color = Color.WHITE
            cornerRadius = DensityUtils.dpToPx(context, 10f)
            arrowWidth = DensityUtils.dpToPx(context, 28f)
            arrowHeight = DensityUtils.dpToPx(context, 14f)
        }()

        // Runs for both branches, so a view built without attrs also gets its padding and minimum
        // width.
        updatePadding()

        this.path.fillType = Path.FillType.EVEN_ODD
        // Blur radius 40, shifted 10 px down, in black at alpha 0x26.
        paint.setShadowLayer(40f, 0f, 10f, 0x26000000)
        paint.style = Paint.Style.FILL
    }

    private fun updatePadding() {
        // Left and right always add edgeMargin; only top or bottom also adds arrowHeight,
        // depending on which side holds the arrow.
        customPadding[0] = basePadding[0] + edgeMargin
        customPadding[1] = getCustomPaddingTop()
        customPadding[2] = basePadding[2] + edgeMargin
        customPadding[3] = getCustomPaddingBottom()

        this.setPadding(customPadding[0], customPadding[1], customPadding[2], customPadding[3])

        // Covers the padding, the arrow's base and edgeMargin on each side of it; e.g. base
        // padding 0, edgeMargin 45 and arrowWidth 84 give 45 + 45 + 84 + 90 = 264.
        this.minimumWidth =
            customPadding[0] + customPadding[2] + arrowWidth + edgeMargin * 2
    }

    private fun getCustomPaddingTop(): Int {
        return if (orientation == LinearLayout.VERTICAL) {
            basePadding[1] + edgeMargin + arrowHeight
        } else {
            basePadding[1] + edgeMargin
        }
    }

    private fun getCustomPaddingBottom(): Int {
        return if (orientation == LinearLayout.VERTICAL) {
            basePadding[3] + edgeMargin
        } else {
            basePadding[3] + edgeMargin + arrowHeight
        }
    }

    /**
     * The card is drawn here rather than in onDraw because a ViewGroup without a background can
     * skip onDraw. It is drawn before super so the children paint over it.
     */
    override fun dispatchDraw(canvas: Canvas) {
        updatePath(width, height)
        canvas.drawPath(path, paint)
        super.dispatchDraw(canvas)
    }

    fun setAnchorX(anchorX: Int) {
        this.anchorX = anchorX
        lastWidth = -1
        invalidate()
    }

    companion object {
        /**
         * These equal LinearLayout's constants, which every orientation check in this class
         * compares against.
         */
        const val VERTICAL = LinearLayout.VERTICAL
        const val HORIZONTAL = LinearLayout.HORIZONTAL
    }
}
