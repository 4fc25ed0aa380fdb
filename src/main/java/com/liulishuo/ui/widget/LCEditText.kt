/*
 * An edit text that shows a status state and drops back to its normal background once the user
 * types. Default icon and background ids are assigned first, then replaced by styled attributes
 * and by the layout's android:background. A text watcher calls resetState on every text change
 * while the status icon flag is set, and resetState notifies any StateClearedListener.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.res.AttrIds
import res.DrawableIds
import app.res.ResourceId
import app.res.UiLog

class LCEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = ResourceId.resId
) : AppCompatEditText(context, attrs, defStyle) {
    var mIconRight: Int
        private set
    var mIconWrong: Int
        private set
    var mBgWrong: Int

    /**
     * Checked on every text change to decide whether resetState runs; only this class can write
     * it.
     */
    var mIsStatusIconVisible: Boolean = false
        private set
    var mIsWrongStateVisible: Boolean = false
        private set

    /**
     * Background that resetState restores; it comes from the layout's android:background, or
     * defaultBgRes when none is given.
     */
    private var bgRes: Int = 0

    var mStateClearedListener: StateClearedListener? = null

    init {
        this.mIconRight = defaultIconRight
        this.mIconWrong = defaultIconWrong
        this.mBgWrong = defaultBgWrong
        // Defaults are assigned before initAttributes, so every field holds an id even when attrs
        // is null.
        this.bgRes = defaultBgRes
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val attributeArray = context.obtainStyledAttributes(attrs, AttrIds.LCEditText)
        mIconRight = attributeArray.getResourceId(AttrIds.LCEditText_statusIcon, defaultIconRight)
        mIconWrong = attributeArray.getResourceId(AttrIds.LCEditText_statusIcon, defaultIconWrong)
        mBgWrong = attributeArray.getResourceId(AttrIds.LCEditText_bgWrong, defaultBgWrong)
        val androidns = "http://schemas.android.com/apk/res/android"
        // Read straight from the raw AttributeSet by namespace. When the layout gives no resource
        // for background, or attrs is null, defaultBgRes is used.
        bgRes = if (attrs != null) {
            attrs.getAttributeResourceValue(androidns, "background", defaultBgRes)
        } else {
            defaultBgRes
        }
        UiLog.logInfo("LCEditText", "mBgRes is $bgRes, defaultBgRes is $defaultBgRes")
        // Recycled once all values are read, so the TypedArray must not be used after this point.
        attributeArray.recycle()
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (mIsStatusIconVisible) {
                    resetState()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Clears both flags, removes compound drawables, puts bgRes back and then calls the listener,
     * if one is set.
     */
    fun resetState() {
        mIsStatusIconVisible = false
        mIsWrongStateVisible = false
        setCompoundDrawables(null, null, null, null)
        setBackgroundResource(bgRes)
        if (mStateClearedListener != null) {
            mStateClearedListener!!.onStateCleared()
        }
    }

    interface StateClearedListener {
        fun onStateCleared()
    }

    companion object {
        private val defaultIconRight = DrawableIds.icon_right
        private val defaultIconWrong = DrawableIds.icon_wrong
        private val defaultBgRes = DrawableIds.bg_edit_text
        private val defaultBgWrong = DrawableIds.bg_edit_text_wrong
    }
}
