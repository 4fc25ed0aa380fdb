/*
 * Registers three login screen variants on Login's hooks: the default screen, a one-tap real-name
 * screen and a one-tap screen built from this module's own layout. It also supplies two helpers
 * that these screens share. One helper tints the agreement check box and reports each tick to
 * SensorsTracker. The other swaps every clickable span for one that draws without an underline.
 * Each one-tap variant passes its agreement text through the underline-removing helper, so every
 * agreement link looks the same.
 */
package com.liulishuo.lingochamp.login.russell

import android.graphics.PorterDuff
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.SensorsTracker
import com.jakewharton.rxbinding3.view.clicks
import com.liulishuo.lingochamp.login.LoginColorIds
import com.liulishuo.lingochamp.login.LoginIds
import com.liulishuo.lingochamp.login.LoginLayoutIds
import com.liulishuo.russell.ui.RussellStrings
import com.liulishuo.russell.ui.phone_auth.ali.PhoneAuthActivity
import com.liulishuo.russell.ui.phone_auth.ali.realNamePhoneAuthUI
import com.liulishuo.russell.ui.phone_auth.ali.rsAppend
import com.liulishuo.russell.ui.real_name.Login
import com.liulishuo.russell.ui.real_name.eulaPage
import com.liulishuo.russell.ui.registerDefaultUI
import com.liulishuo.russell.ui.registerOneTapRealNameUI
import com.liulishuo.russell.ui.registerOneTapUI

fun CheckBox.setupEulaCheckBox() {
    setCheckBoxListener()
}

private fun CheckBox.setCheckBoxListener() {
    // Below API 23 no listener is attached, so the box keeps its default tint and sends no
    // SelectPrivacy events.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
    // 选择变化时，改变选择框颜色
    setOnCheckedChangeListener { s, b ->
        if (b) {
            // SRC_IN keeps the drawable's shape but fills it with one colour: colorSecondary when
            // ticked, colorPrimary when cleared, and the event's "select" value is 1 or 0 to
            // match.
            buttonDrawable?.setColorFilter(ContextCompat.getColor(this.context, LoginColorIds.colorSecondary),
                    PorterDuff.Mode.SRC_IN)
            SensorsTracker.trackWithPairs(
                    "Login",
                    *arrayOf(
                            "login_event" to "SelectPrivacy",
                            "category" to "Login",
                            "page_name" to "Login",
                            "select" to 1
                    )
            )
        } else {
            buttonDrawable?.setColorFilter(ContextCompat.getColor(this.context, LoginColorIds.colorPrimary),
                    PorterDuff.Mode.SRC_IN)
            SensorsTracker.trackWithPairs(
                    "Login",
                    *arrayOf(
                            "login_event" to "SelectPrivacy",
                            "category" to "Login",
                            "page_name" to "Login",
                            "select" to 0
                    )
            )
        }
    }
}

// Replaces every clickable span with one that keeps the link colour but draws no underline.
fun Spannable.wrapClickableSpans(): Spannable {
    // getSpans returns an array, so removing and adding spans inside the loop does not upset the
    // iteration, and the new spans are not visited again.
    getSpans(0, length, ClickableSpan::class.java).forEach { span ->
        val start = getSpanStart(span)
        // Start, end and flags are read before removeSpan because a detached span no longer
        // reports its position.
        val end = getSpanEnd(span)
        val flags = getSpanFlags(span)
        removeSpan(span)
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Clicks go to the original span, so only the drawing changes and the link behaves
                // as before.
                span.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }, start, end, flags)
    }
    // The same instance is changed in place and returned so calls can be chained.
    return this
}

fun registerRussellUi() {
    Login.Companion.registerDefaultUI { layoutInflater, group, bundle ->
        val ret = Login.invoke(this, layoutInflater, group, bundle)
        ret.root.findViewById<CheckBox>(LoginIds.eulaCheckBox).apply<CheckBox> {
            // Each screen this hook builds starts with the agreement unticked.
            isChecked = false
            setupEulaCheckBox()
        }
        // INVISIBLE hides the text but keeps its space in the layout, unlike GONE.
        ret.root.findViewById<TextView>(LoginIds.hiddenText).visibility = View.INVISIBLE
        return@registerDefaultUI ret
    }
    Login.Companion.registerOneTapRealNameUI {
        val ui = realNamePhoneAuthUI()
        // Kotlin delegation forwards every PhoneAuthUI member to ui except the one overridden
        // below.
        object : PhoneAuthActivity.PhoneAuthUI by ui {
            override fun PhoneAuthActivity.decorateEulaText(spannable: SpannableStringBuilder): Spannable {
                // decorateEulaText is a member extension on PhoneAuthActivity, so it can only be
                // called inside with(ui) and with the same activity as receiver; the result then
                // loses its underlines.
                return with(ui) { this@decorateEulaText.decorateEulaText(spannable) }.wrapClickableSpans()
            }
        }
    }
    Login.Companion.registerOneTapUI {
        // Inflating with a null parent means the root's layout params from the XML are not applied
        // here.
        val root = LayoutInflater.from(this).inflate(LoginLayoutIds.layoutId, null)
        val titleText = root.findViewById<TextView>(LoginIds.titleText)
        val loginBtn = root.findViewById<TextView>(LoginIds.loginButton)
        val eulaBox = root.findViewById<CheckBox>(LoginIds.eulaCheckBox)
        val eulaText = root.findViewById<TextView>(LoginIds.hintText)
        val spacer = root.findViewById<View>(LoginIds.spacer)
        eulaBox.run {
            isChecked = false
            setupEulaCheckBox()
            // LinkMovementMethod lets the spans in the check box's own text receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        val changeMethod = root.findViewById<View>(LoginIds.changeMethod)
        // changeLoginMethod receives the tap stream of the change-method view.
        changeLoginMethod(changeMethod.clicks())

        object : PhoneAuthActivity.PhoneAuthUI.PhoneAuthUIImpl(
                root, null, titleText, loginBtn, eulaText, eulaBox
        ) {
            override fun PhoneAuthActivity.decorateEulaText(spannable: SpannableStringBuilder): Spannable {
                // The text is built as prefix, space, first link, space, middle text, space,
                // second link, space; SPAN_EXCLUSIVE_EXCLUSIVE stops later appends from widening a
                // link.
                return spannable.append(getText(RussellStrings.eulaPrefix)).append(' ')
                        .rsAppend("服务使用协议", object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // The click event is tracked before the agreement page starts, and
                                // the same order holds for the second link.
                                SensorsTracker.trackWithPairs(
                                        "Login",
                                        *arrayOf(
                                                "login_event" to "ClickService",
                                                "category" to "Login",
                                                "page_name" to "Login"
                                        )
                                )
                                this@decorateEulaText.startActivity(
                                        this@decorateEulaText.eulaPage(
                                                "https://terms.example/terms/service-agreement"
                                        )
                                )
                            }
                        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(' ').append(getText(RussellStrings.eulaMiddle)).append(' ')
                        .rsAppend("隐私协议", object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                SensorsTracker.trackWithPairs(
                                        "Login",
                                        *arrayOf(
                                                "login_event" to "ClickPrivacy",
                                                "category" to "Login",
                                                "page_name" to "Login"
                                        )
                                )
                                this@decorateEulaText.startActivity(
                                        this@decorateEulaText.eulaPage(
                                                "https://terms.example/terms/privacy-policy"
                                        )
                                )
                            }
                        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(' ')
                        .wrapClickableSpans()
            }
        }
    }
}
