/*
 * Builds and runs the problem-report form. onParseArguments reads the extras written by
 * MoreReportActivity.start: the source, the show style, the tracking map and the optional
 * translation text. From the source it decides whether the form is multi-select and which reason
 * options it offers. onLazyInit then logs a page view and builds the navigation, title, option
 * controls, subtitle, input and submit button. The ReasonOptionModel list is shared state: check
 * boxes and radio buttons flip each model's isSelected, and submit filters on that flag to build
 * both the report and its tracking event.
 */
package com.liulishuo.center.report

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckBox
import app.analytics.LcEventTracker
import app.analytics.UmsManager
import app.appcontext.AppContext
import res.DrawableIds
import res.LayoutIds
import res.ShareStrings
import res.ViewIds
import toast.ToastHelper
import app.util2.dpToPx
import app.util2.setThrottledClickListener
import com.liulishuo.center.report.model.ReasonOptionModel
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.widget.CustomFontTextView
import com.liulishuo.ui.widget.NavigationView
import java.util.HashMap
import java.util.Locale

class MoreReportFragment : BaseFragment() {
    override val darkStatusBarColor: Int? = null

    companion object {
        fun newInstance(bundle: Bundle?): MoreReportFragment {
            val fragment = MoreReportFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These defaults stand when arguments are null: an UNKNOWN source and style, single-select, no
     * reason options, and an empty translation and tracking map.
     */
    private var source = MoreSource.UNKNOWN
    private var isMultiSelect = false
    private var showStyle = ShowStyle.UNKNOWN
    private var translateText = ""
    private var reasonOptions = listOf<ReasonOptionModel>()
    private var umsMap = HashMap<String, String>()

    override val layoutRes: Int get() {
        return LayoutIds.more_report
    }

    override fun onParseArguments(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.onParseArguments(savedInstanceState, arguments)
        arguments?.let {
            // A missing extra falls back to UNKNOWN's ordinal before it is mapped back to an enum.
            val sourceInt = it.getInt("EXTRA_SOURCE", MoreSource.UNKNOWN.ordinal)
            source = ReportSourceConfig.findMoreSourceByOrdinal(sourceInt)
            isMultiSelect = ReportSourceConfig.isSpecialSource(source)
            reasonOptions = ReasonOptionModel.produceOptions(source)
        }
        arguments?.let {
            val showStyleInt = it.getInt("EXTRA_SHOW_STYLE", ShowStyle.UNKNOWN.ordinal)
            showStyle = ReportSourceConfig.findShowStyleByOrdinal(showStyleInt)
        }
        arguments?.let {
            val map = it.getSerializable("EXTRA_UMSMAP")
            // The map is replaced only when the extra is present, so the tracking calls below
            // always have a map to read.
            if (null != map) {
                umsMap = map as HashMap<String, String>
            }
        }
        arguments?.let {
            val translate = it.getString("EXTRA_TRANSLATE")
            // An absent translation leaves translateText empty, and that is what the input gets
            // filled with when the other-reason option is picked.
            if (null != translate) {
                translateText = translate
            }
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()
        LcEventTracker.trackEvent("ReportProblemPageShow", mapOf(
                "requirement_id" to 65,
                "track_sign" to "aLingochampReport.b464.view.ReportProblemPageShow",
                "report_page_enter_from" to source.name))

        // Each of these steps calls requireView, so they run here, once the layout exists, and not
        // while arguments are parsed.
        setupNavigation()
        updateTitle()
        // Multi-select sources get check boxes capped at a count per source; all other sources get
        // one exclusive radio group.
        if (isMultiSelect) {
            addCheckBoxes()
        } else {
            addRadioButtons()
        }
        // The form starts outside translation mode; picking the other-reason radio button switches
        // it in.
        updateSubtitleAndInput(translate = false)
        setupSubmitButton()
    }

    private fun setupNavigation() {
        initNavigation(
            if (isMultiSelect) "" else AppContext.getString(ShareStrings.navTitle),
            ::onCloseClicked
        )
        if (showStyle == ShowStyle.POPUP) {
            requireView().findViewById<NavigationView>(ViewIds.navigationView).setLeftBtnRes(DrawableIds.nav_back)
        }
    }

    private fun onCloseClicked(v: View) {
        // PT exit reports log their own close action, and every other source shares
        // click_report_close; both send the same umsMap.
        val umsAction = when (source) {
            MoreSource.PT_EXIT_REPORT -> "pt_exit_report_close"
            else -> "click_report_close"
        }
        UmsManager.recordAction(umsAction, umsMap)

        requireActivity().finish()
    }

    private fun updateTitle() {
        val titleView = requireView().findViewById<CustomFontTextView>(ViewIds.title)
        titleView.visibility = View.VISIBLE
        // The title is made visible first and hidden again only in the last branch, so it shows
        // just for PT exit reports and for full-style multi-select forms.
        if (source == MoreSource.PT_EXIT_REPORT) {
            titleView.setText(ShareStrings.ptExitTitle)
        } else if (showStyle == ShowStyle.FULL && isMultiSelect) {
            titleView.setText(ShareStrings.fullTitle)
        } else {
            titleView.visibility = View.GONE
        }
    }

    private fun setupSubmitButton() {
        val submitButton = requireView().findViewById<CustomFontTextView>(ViewIds.tv_submit)
        submitButton.setThrottledClickListener {
            // Missing keys are tracked as empty strings, not null.
            val activityType = umsMap["activity_type"] ?: ""
            val lessonId = umsMap["lesson_id"] ?: ""
            val text = requireView().findViewById<EditText>(ViewIds.editText).text.toString()
            val selectedOptions = reasonOptions.filter { it.isSelected }

            LcEventTracker.trackEvent("ReportProblemSubmit", mapOf(
                "requirement_id" to 65,
                "track_sign" to "aLingochampReport.b464.c465.click.ReportProblemSubmit",
                "report_priority" to ZendeskReportHelper.run { selectedOptions.resolvePriority() }.name.uppercase(Locale.ROOT),
                "report_problem_type" to ZendeskReportHelper.run { selectedOptions.resolveTickType() }.name.uppercase(Locale.ROOT),
                "report_page_enter_from" to source.name,
                "report_problem_text" to text,
                "report_problem_reason" to ZendeskReportHelper.run { selectedOptions.getFirstEnReason() },
                "activity_type" to activityType,
                "lesson_id" to lessonId))
            // The action key is dropped from the fragment's own map before submitting, so the
            // report receives the tracking map without it.
            umsMap.let {
                it.remove("action")
            }
            ZendeskReportHelper.submitReport(source, selectedOptions, text, umsMap)

            // The toast and finish follow right after submitReport returns, without waiting for
            // any result from it.
            ToastHelper.show(context, ShareStrings.submitSuccess)
            activity?.finish()
        }
    }

    private fun updateSubtitleAndInput(translate: Boolean) {
        // VC subtitle reports hide the subtitle and input until translation mode. INVISIBLE,
        // unlike GONE, keeps their space, so the layout does not shift when they appear.
        if (source == MoreSource.VC_SUBTITLE && !translate) {
            requireView().findViewById<CustomFontTextView>(ViewIds.subtitle).visibility = View.INVISIBLE
            requireView().findViewById<EditText>(ViewIds.editText).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<CustomFontTextView>(ViewIds.subtitle).visibility = View.VISIBLE
            requireView().findViewById<EditText>(ViewIds.editText).visibility = View.VISIBLE
        }
        // Branches are checked in priority order: translation mode, then PT exit, then full-style
        // multi-select, then the default texts. Only translation mode fills the input with text;
        // the other branches set a hint.
        if (translate) {
            requireView().findViewById<CustomFontTextView>(ViewIds.subtitle).text = getString(ShareStrings.translatePrompt)
            requireView().findViewById<EditText>(ViewIds.editText).setText(translateText)
        } else if (source == MoreSource.PT_EXIT_REPORT) {
            requireView().findViewById<CustomFontTextView>(ViewIds.subtitle).text = getString(ShareStrings.ptExitSubtitle)
            requireView().findViewById<EditText>(ViewIds.editText).setHint(getString(ShareStrings.ptExitHint))
        } else if (showStyle == ShowStyle.FULL && isMultiSelect) {
            requireView().findViewById<CustomFontTextView>(ViewIds.subtitle).text = getString(ShareStrings.fullSubtitle)
            requireView().findViewById<EditText>(ViewIds.editText).setHint(getString(ShareStrings.fullHint))
        } else {
            requireView().findViewById<CustomFontTextView>(ViewIds.subtitle).text = getString(ShareStrings.defaultSubtitle)
            requireView().findViewById<EditText>(ViewIds.editText).setHint(getString(ShareStrings.defaultHint))
        }
    }

    private fun addCheckBoxes() {
        // The cap is read once and captured by every check box listener below.
        val maxCount = ReportSourceConfig.getMaxCount(source)

        requireView().findViewById<LinearLayout>(ViewIds.checkBoxContainer).visibility = View.VISIBLE
        reasonOptions.forEachIndexed { index, optionModel ->
            val checkBox = AppCompatCheckBox(requireActivity())
            // Ids are the option indexes, from 0 to size minus one.
            checkBox.id = index
            checkBox.text = optionModel.reason
            checkBox.setBackgroundResource(0)
            // The default box drawable and background are cleared, so the left compound drawable
            // alone draws the box.
            checkBox.buttonDrawable = null
            checkBox.textSize = 14f
            checkBox.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.check_box, 0, 0, 0)
            checkBox.compoundDrawablePadding = dpToPx(16)
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                val selectedCount = reasonOptions.filter { it.isSelected }.count()
                // Reject a new selection once the limit for this source is reached
                if (selectedCount >= maxCount && isChecked) {
                    buttonView.isChecked = false
                } else if (isChecked || optionModel.isSelected) {
                    optionModel.isSelected = isChecked
                    val nextCount = if (isChecked) selectedCount + 1 else selectedCount - 1
                    // Submit stays enabled while at least one box is ticked; unticking the last
                    // box gives nextCount 0 and disables it.
                    val enabled = nextCount > 0
                    requireView().findViewById<CustomFontTextView>(ViewIds.tv_submit).isEnabled = enabled
                }
            }
            val layout = requireView().findViewById<LinearLayout>(ViewIds.checkBoxContainer)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, dpToPx(20), 0, 0)
            layout.addView(checkBox, lp)
        }
    }

    private fun addRadioButtons() {
        requireView().findViewById<RadioGroup>(ViewIds.radioGroup).visibility = View.VISIBLE
        // Any checked button enables submit, and nothing here disables it again, because a radio
        // group does not let the user uncheck its selection.
        requireView().findViewById<RadioGroup>(ViewIds.radioGroup).setOnCheckedChangeListener { group, checkedId ->
            requireView().findViewById<CustomFontTextView>(ViewIds.tv_submit).isEnabled = true
        }
        reasonOptions.forEachIndexed { index, optionModel ->
            val button = RadioButton(context)
            // Index ids let the group tell its buttons apart, so it keeps exactly one checked.
            button.id = index
            button.text = optionModel.reason
            button.setBackgroundResource(0)
            button.setButtonDrawable(0)
            button.textSize = 14f
            button.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.radio, 0, 0, 0)
            button.compoundDrawablePadding = dpToPx(16)
            button.setOnCheckedChangeListener { buttonView, isChecked ->
                optionModel.isSelected = isChecked
                // Only the option whose text equals the localized other-reason string toggles
                // translation mode. Checking it fills the input with translateText, and leaving it
                // restores the source's default subtitle and hint.
                if (optionModel.reason == getString(ShareStrings.otherReason)) {
                    if (isChecked) {
                        updateSubtitleAndInput(translate = true)
                    } else {
                        updateSubtitleAndInput(translate = false)
                    }
                }
            }
            val group = requireView().findViewById<RadioGroup>(ViewIds.radioGroup)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, dpToPx(20), 0, 0)
            group.addView(button, lp)
        }
    }
}
