/*
 * Shows a full-screen consent dialog whose text holds clickable terms-of-service and
 * privacy-policy links. The host passes three callbacks through show. onCreateDialog connects the
 * agree and reject buttons to those callbacks and adds clickable spans that send fixed policy URLs
 * to spanUrlAction. onStart resizes the window and removes the dim. The lifecycle overrides at the
 * end only forward events to the Sensors Data tracking helper.
 */
package com.liulishuo.lingochamp.activity

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.liulishuo.grape.R
import com.liulishuo.ui.utils.DrawUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.util2.setThrottledClickListener

class PrivacyDialog : DialogFragment() {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            agreeAction: () -> Unit,
            rejectAction: () -> Unit,
            spanUrlAction: (String) -> Unit
        ) {
            // The callbacks are assigned on the new instance before show, so they are set when
            // onCreateDialog runs.
            PrivacyDialog().apply {
                this.agreeAction = agreeAction
                this.rejectAction = rejectAction
                this.spanUrlAction = spanUrlAction
            }.show(fragmentManager, "privacy_dialog_with_actions")
        }
    }

    /**
     * Every use below is null-safe, so a callback that was never set simply does nothing.
     */
    private var agreeAction: (() -> Unit)? = null
    private var rejectAction: (() -> Unit)? = null
    private var spanUrlAction: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.AppDialogTheme)
        val view = View.inflate(requireContext(), R.layout.dialog_user_agreement, null)

        val instruction = getString(R.string.user_instruction_content)
        val serviceUrl = getString(R.string.user_instruction_service)
        val privacyUrl = getString(R.string.user_instruction_privacy_policy)

        // The format string gets the service and privacy labels twice each, in that order; the
        // result is then searched for those same labels.
        val description = String.format(instruction, serviceUrl, privacyUrl, serviceUrl, privacyUrl)

        val spannableStringBuilder = SpannableStringBuilder(description)
        // The label serves as a regex pattern, and each match gets its own span; a match at range
        // 10..15 gives start 10 and end 16, because setSpan's end is exclusive.
        val serviceRegex = Regex(serviceUrl)
        serviceRegex.findAll(description)
            .forEach {
                val start = it.range.first
                val end = it.range.last + 1
                spannableStringBuilder.setSpan(object : ClickableSpan() {
                    @SensorsDataInstrumented
                    override fun onClick(widget: View) {
                        // A fixed URL is passed rather than the matched text, so every service
                        // link opens the same page.
                        spanUrlAction?.invoke("https://terms.example/terms/service")
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Overrides the default link style with the green color and no underline.
                        ds.color = DrawUtils.getColor(R.color.grape_green)
                        ds.isUnderlineText = false
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        // Works like the service pass; spans from both passes sit together on one builder.
        val privacyRegex = Regex(privacyUrl)
        privacyRegex.findAll(description)
            .forEach {
                val start = it.range.first
                val end = it.range.last + 1
                spannableStringBuilder.setSpan(object : ClickableSpan() {
                    @SensorsDataInstrumented
                    override fun onClick(widget: View) {
                        spanUrlAction?.invoke("https://terms.example/terms/privacy")
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = DrawUtils.getColor(R.color.grape_green)
                        ds.isUnderlineText = false
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        view.findViewById<TextView>(R.id.descriptionView).let {
            it.text = spannableStringBuilder
            // LinkMovementMethod is what makes the ClickableSpans react to taps.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        view.findViewById<View>(R.id.agreeButton).setThrottledClickListener {
            // The callback runs before dismiss, so the host can navigate or finish first.
            agreeAction?.invoke()
            dismiss()
        }
        view.findViewById<View>(R.id.tvRejectButton).setThrottledClickListener {
            rejectAction?.invoke()
            dismiss()
        }

        dialog.setContentView(view)
        // Outside taps are ignored, so the buttons remain the way to make the choice.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onStart() {
        // Once the FragmentManager has saved state, a plain dismiss can throw
        // IllegalStateException, so the dialog is dismissed allowing state loss and the window
        // setup is skipped.
        if (requireFragmentManager().isStateSaved) {
            dismissAllowingStateLoss()
            return
        }
        super.onStart()
        dialog?.window?.apply {
            // MATCH_PARENT on both axes makes the window fill the screen.
            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.MATCH_PARENT
            setLayout(width, height)
            // The background dim is removed, and the status bar is tinted with lc_60_black
            // instead.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            statusBarColor = DrawUtils.getColor(R.color.lc_60_black)
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
