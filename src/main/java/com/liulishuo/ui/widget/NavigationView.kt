/*
 * A navigation bar that holds a title and two image buttons, inflated from a layout into this
 * FrameLayout. configure and configureWithIcons set the title, icons, visibility and throttled
 * click handlers in one call, while the setters below each change one part later. Hidden buttons
 * use INVISIBLE, so they keep their space in the layout.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.StringRes
import app.appcontext.AppContext
import app.res.ColorRes2
import app.res.LayoutRes
import res.ViewIds
import app.util2.setThrottledClickListener

class NavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var titleView: TextView
    private var leftButton: ImageButton
    private var rightButton: ImageButton

    init {
        // Inflated into this view first so the lookups below can find the title and the buttons.
        LayoutInflater.from(context).inflate(LayoutRes.view_navigation, this, true)
        titleView = findViewById(ViewIds.text_nav_title)
        leftButton = findViewById(ViewIds.btn_nav_left)
        rightButton = findViewById(ViewIds.btn_nav_right)
        setBackgroundResource(ColorRes2.navigation_background)
    }

    @JvmOverloads
    fun configure(
        title: String?,
        leftButtonDrawable: Int = 0,
        leftClickListener: View.OnClickListener?,
        rightDrawable: Int = 0,
        rightClickListener: View.OnClickListener? = null,
        showLeft: Boolean = true
    ) {
        // A zero drawable keeps the button's current image.
        if (leftButtonDrawable != 0) {
            leftButton.setImageResource(leftButtonDrawable)
        }

        setNavigationTitle(title)

        // The left listener is wrapped in a throttled handler and receives leftButton. A null
        // listener still leaves the button visible, but its clicks do nothing.
        if (showLeft) {
            leftButton.visibility = View.VISIBLE
            leftButton.setThrottledClickListener {
                leftClickListener?.onClick(leftButton)
            }
        } else {
            leftButton.visibility = View.INVISIBLE
        }

        // The right button is shown only for a positive drawable id; otherwise rightClickListener
        // is ignored.
        if (rightDrawable > 0) {
            rightButton.visibility = View.VISIBLE
            rightButton.setImageResource(rightDrawable)
            rightButton.setThrottledClickListener {
                rightClickListener?.onClick(rightButton)
            }
        } else {
            rightButton.visibility = View.INVISIBLE
        }
    }

    @JvmOverloads
    fun configureWithIcons(
        title: String?,
        leftClickListener: View.OnClickListener?,
        rightClickListener: View.OnClickListener? = null,
        rightDrawableRes: Int = 0,
        showLeft: Boolean = true
    ) {
        // Passes leftButtonDrawable as 0, so the left image stays as it is.
        configure(title, 0, leftClickListener, rightDrawableRes, rightClickListener, showLeft)
    }

    fun setTitle(title: String?) {
        setNavigationTitle(title)
    }

    fun setTitle(@StringRes titleRes: Int) {
        setTitle(AppContext.getString(titleRes))
    }

    /**
     * Unlike configure, this sets no click listener, and it passes the id to setImageResource even
     * when the id is 0.
     */
    fun setRightBtnRes(rightDrawable: Int) {
        if (rightDrawable == 0) {
            rightButton.visibility = View.INVISIBLE
        } else {
            rightButton.visibility = View.VISIBLE
        }
        rightButton.setImageResource(rightDrawable)
    }

    /**
     * Sets a plain listener, not the throttled one that configure uses. A null listener hides the
     * button without removing an earlier listener.
     */
    fun setBtnLeftClickListener(clickListener: View.OnClickListener?) {
        if (clickListener != null) {
            leftButton.visibility = View.VISIBLE
            leftButton.setOnClickListener(clickListener)
        } else {
            leftButton.visibility = View.INVISIBLE
        }
    }

    /**
     * 只是改变颜色，未设置透明度
     *
     * @param color color
     */
    fun setContentColor(color: Int) {
        leftButton.setColorFilter(color)
        rightButton.setColorFilter(color)
        titleView.setTextColor(color)
    }

    /**
     * 设置左侧按钮
     *
     */
    fun setLeftBtnRes(leftBtnRes: Int) {
        leftButton.setImageResource(leftBtnRes)
    }

    /**
     * 设置标题
     *
     */
    fun setNavigationTitle(title: String?) {
        titleView.text = title
    }

    /**
     * 是否显示左边按钮
     *
     */
    fun setHasLeftBtn(hasLeftBtn: Boolean) {
        if (hasLeftBtn) {
            leftButton.visibility = View.VISIBLE
        } else {
            leftButton.visibility = View.INVISIBLE
        }
    }


}
