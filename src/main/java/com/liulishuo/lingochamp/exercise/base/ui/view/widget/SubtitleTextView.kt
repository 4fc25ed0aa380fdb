/*
 * Receives subtitle cues from ExoPlayer through TextOutput.onCues, joins their texts with newlines
 * into a SpannableStringBuilder and shows it. Each URLSpan in the cue text becomes a styled,
 * dotted-underlined clickable span that opens a popup over the word and posts a click_word event.
 * When activityConfig has needLookup set, DictTextClickAppender adds further click spans that hand
 * the word to the word plugin; with no activityConfig the joined text is shown as it is.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.TextOutput
import com.liulishuo.lingochamp.center.util.UnderlineSpan
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.ui.widget.PopMessagePopupWindow
import com.liulishuo.ui.utils.DictTextClickAppender
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.event.EventBuilder
import app.event.EventDispatcher
import lookup.ExerciseLookup
import navigation.AppNavigator
import res.R

class SubtitleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), TextOutput {

    /**
     * Takes the same parameters as Kotlin's joinTo. Joining into a SpannableStringBuilder keeps
     * each cue's spans, and the copy is then scanned so every URLSpan is swapped for the custom
     * spans.
     */
    private fun <T> buildLinkedText(
        iterable: Iterable<T>,
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((T) -> CharSequence)? = null
    ): SpannableStringBuilder {
        val linkedText =
            iterable.joinTo(
                SpannableStringBuilder(),
                separator,
                prefix,
                postfix,
                limit,
                truncated,
                transform
            )
        return SpannableStringBuilder(linkedText).also {
            // getSpans returns an array snapshot, so removing spans inside the loop does not
            // disturb the iteration.
            it.getSpans(0, linkedText.length, URLSpan::class.java).forEach { span ->
                replaceUrlSpan(it, span)
            }
        }
    }

    private fun replaceUrlSpan(spannable: SpannableStringBuilder, span: URLSpan) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        // The new spans reuse the URLSpan's range and flags.
        val flags = spannable.getSpanFlags(span)

        val clickSpan = object : ClickableSpan() {
            init {
                highlightColor = ContextCompat.getColor(
                    context,
                    R.color.subtitle_highlight
                )
            }

            @SensorsDataInstrumented
            override fun onClick(view: View) {
                // The popup shows the span's URL string, while the event reports the word covered
                // by the captured start..end range.
                showLookupPopup(
                    view as TextView,
                    span.url,
                    start, end
                )
                EventDispatcher.postEvent("click_word",
                    mapOf("word" to spannable.subSequence(start, end).toString()))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        spannable.setSpan(
            TextAppearanceSpan(context, R.style.OralSubtitleTextAppearance),
            start, end, flags
        )
        spannable.setSpan(clickSpan, start, end, flags)
        spannable.setSpan(
            UnderlineSpan(context, UnderlineSpan.Style.DOTTED),
            start, end, flags
        )
        // Removing the URLSpan keeps LinkMovementMethod from also firing the URL's own click when
        // the word is tapped.
        spannable.removeSpan(span)
    }

    /**
     * Converts the word's range to screen coordinates: layout offsets give x, the line box gives
     * top and bottom, and all are shifted by on-screen position, compound padding and scroll.
     * Example: with the view at x=100, left padding 20, no scroll, line left 0 and the word from
     * 30 to 70 px, left is 150 and right 190, so the popup centers at 170.
     */
    private fun showLookupPopup(textView: TextView, text: CharSequence, start: Int, end: Int) {
        val bound = Rect()
        val layout = textView.layout
        val startX = layout.getPrimaryHorizontal(start)
        val endX = layout.getPrimaryHorizontal(end)
        val line = layout.getLineForOffset(start)
        layout.getLineBounds(line, bound)

        val textViewLocation = intArrayOf(0, 0)
        textView.getLocationOnScreen(textViewLocation)
        bound.run {
            top = textViewLocation[1] + textView.compoundPaddingTop - textView.scrollY + top

            bottom = textViewLocation[1] + textView.compoundPaddingTop - textView.scrollY + bottom
        }
        bound.run {
            left =
                left + (textViewLocation[0] + startX + textView.compoundPaddingLeft - textView.scrollX).toInt()
        }
        bound.run { right = (left + endX - startX).toInt() }

        PopMessagePopupWindow(
            context,
            text
        ).showAtAnchor(
            textView,
            (bound.left + bound.right) / 2,
            bound.top
        )
    }

    override fun onCues(cues: MutableList<Cue>) {
        // An empty cue list leaves the previous subtitle text in place.
        cues.takeIf { it.isNotEmpty() }?.let {
            // A cue with null text contributes an empty string, still separated by a newline.
            buildLinkedText(
                it,
                "\n",
                transform = { cue: Cue -> cue.text ?: "" })
                .let { spannableStringBuilder ->
                    spannableStringBuilder?.let { builder ->
                        activityConfig?.let { config ->
                            if (config.needLookup) {
                                text = DictTextClickAppender.appendClickSpans(builder, { text ->
                                    val exerciseLookup: ExerciseLookup = context as ExerciseLookup
                                    exerciseLookup.setExitEnabled(false)
                                    exerciseLookup.onCloseRequested()
                                    val plugin = AppNavigator.getWordPlugin()
                                    plugin.openWordDetail(
                                        context, text, "PREMIUM_COURSE",
                                        (context as ExerciseLookup).getLessonId(),
                                        "LEARN_PROGRESS"
                                    )
                                    true
                                })
                                // Removes the tap highlight drawn behind pressed spans.
                                highlightColor = Color.TRANSPARENT
                            } else
                                text = builder
                        }
                            ?: let {
                                text = builder
                            }
                        // LinkMovementMethod is what routes taps to the ClickableSpans; it is set
                        // again on every non-empty cue update.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
        }
    }

    /**
     * Read on each onCues call, so a change applies from the next subtitle update.
     */
    var activityConfig: ActivityConfig? = null
}
