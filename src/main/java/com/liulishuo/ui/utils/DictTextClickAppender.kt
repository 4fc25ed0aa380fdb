/*
 * Makes each run of non-separator characters in a text clickable and reports the clicked word to a
 * listener. appendClickSpans accepts Spannable or String input. setClickOnSpokenTextWithSpannable
 * scans the characters, opens a run at the first non-separator and closes it at the next separator
 * or at the end of the text, attaching an LCClickableSpan to each run. Each span's callback strips
 * leading and trailing characters that are not letters or digits from the string it receives
 * before calling the listener.
 */
package com.liulishuo.ui.utils

import android.text.Spannable
import android.text.SpannableString
import com.liulishuo.ui.widget.LCClickableSpan

object DictTextClickAppender {
    /**
     * Apostrophes, hyphens and digits are not separators, so "don't" stays a single run.
     */
    private val separators = hashSetOf<Char>(
        ' ', '.', ',', ':', ';', '!', '?', '/', '!', '(', ')', '[', ']', '{', '}', '"', '~')

    private fun isSeparator(c: Char): Boolean = separators.contains(c)

    @JvmStatic
    fun appendClickSpans(cs: CharSequence, listener: (String) -> Boolean): CharSequence {
        // Empty input returns an empty String rather than the object passed in.
        if (cs.length == 0) return ""

        // A Spannable gets spans added in place, and a String is wrapped first. Any other
        // CharSequence, such as a SpannedString or StringBuilder, is returned unchanged.
        return when (cs) {
            is Spannable -> setClickOnSpokenTextWithSpannable(cs, listener)
            is String -> setClickOnSpokenTextWithSpannable(SpannableString(cs), listener)
            else -> cs
        }
    }

    private fun setClickOnSpokenTextWithSpannable(spannable: Spannable, listener: (String) -> Boolean): CharSequence {
        val length = spannable.length
        // Index of the current run's first character, or null between runs.
        var start: Int? = null
        var i = 0
        while (i < length) {
            if (isSeparator(spannable[i])) {
                if(start != null){
                    // The span covers [start, i), so the separator itself is not clickable.
                    spannable.setSpan(LCClickableSpan(spannable.subSequence(start, i).toString()) { str ->
                        var i = 0
                        var k = str.length - 1
                        var startFound = false
                        // Two-phase trim: i moves forward past non-letters and non-digits until
                        // one is found, then k moves back past trailing ones. For "'hello'", i
                        // ends at 1 and k at 5, giving "hello". With no letter or digit at all, i
                        // passes k and the listener gets "".
                        while (i <= k) {
                            val charAt = if (!startFound) {
                                str[i]
                            } else {
                                str[k]
                            }
                            val isNotWord = !Character.isLetterOrDigit(charAt)

                            if (!startFound) {
                                if (!isNotWord) {
                                    startFound = true
                                } else {
                                    i++
                                }
                            } else {
                                if (!isNotWord) {
                                    break
                                }
                                k--
                            }
                        }
                        listener(str.subSequence(i, k + 1).toString())
                    }, start, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Cleared after every separator, so a run of separators such as ", " opens no run.
                start = null
            }else{
                if(start == null){
                    start = i
                }
            }
            i++
        }
        // A run that reaches the end of the text has no closing separator, so it gets its span
        // here, with the same trimming callback.
        if (start != null) {
            spannable.setSpan(LCClickableSpan(spannable.subSequence(start, spannable.length).toString()) { str ->
                var i = 0
                var k = str.length - 1
                var startFound = false
                while (i <= k) {
                    val charAt = if (!startFound) {
                        str[i]
                    } else {
                        str[k]
                    }
                    val isNotWord = !Character.isLetterOrDigit(charAt)

                    if (!startFound) {
                        if (!isNotWord) {
                            startFound = true
                        } else {
                            i++
                        }
                    } else {
                        if (!isNotWord) {
                            break
                        }
                        k--
                    }
                }
                listener(str.subSequence(i, k + 1).toString())
            }, start, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The same Spannable comes back, now carrying the spans.
        return spannable
    }
}
