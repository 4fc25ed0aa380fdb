/*
 * Clickable text span that passes its text to a listener, ignores taps within 1000 ms of the last
 * accepted one, and draws no underline. When the listener returns true and the view's context is a
 * LifecycleOwner, the span shows a highlight background. An observer then clears the highlight at
 * the owner's next real resume, for example when the user comes back to the screen, or drops
 * itself on destroy.
 */
package com.liulishuo.ui.widget

import android.os.SystemClock
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.appcontext.AppContext
import app.res.ColorRes2

class LCClickableSpan(private var text: String, private var listener: (String) -> Boolean) : ClickableSpan() {

    /**
     * Milliseconds, compared against elapsedRealtime, which is unaffected by wall-clock changes.
     */
    private val onClickIntervalTime = 1000L
    private var lastOnClickTime: Long = 0
    private var isHighLight = false

    override fun onClick(widget: View) {
        if (SystemClock.elapsedRealtime() - lastOnClickTime < onClickIntervalTime) {
            return
        }
        // The time is stored before the listener runs, so a tap the listener rejects still starts
        // the 1000 ms window.
        lastOnClickTime = SystemClock.elapsedRealtime()
        val handled = listener.invoke(text)
        if (!handled) {
            return
        }

        (widget.context as? LifecycleOwner)?.lifecycle?.apply {
            isHighLight = true
            widget.invalidate()
            addObserver(object : LifecycleObserver {
                // A newly added observer is sent the owner's current state at once, so an already
                // resumed owner delivers one ON_RESUME straight away; skipping it stops the
                // highlight from clearing immediately.
                private var skipFirstResume: Boolean = true

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    removeObserver(this)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    if (skipFirstResume) {
                        skipFirstResume = false
                        return
                    }
                    removeObserver(this)
                    isHighLight = false
                    // The redraw makes updateDrawState run again and drop the background.
                    widget.invalidate()
                }
            })
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false //去掉下划线
        if (isHighLight) {
            ds.bgColor = ContextCompat.getColor(AppContext.getContext(), ColorRes2.clickHighlight) //设置背景色
        } else {
            // 0 is a fully transparent background.
            ds.bgColor = 0
        }
    }
}
