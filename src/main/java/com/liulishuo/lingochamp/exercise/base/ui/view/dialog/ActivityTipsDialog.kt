/*
 * Shows practice tips for one or more TipSentence objects in a dialog anchored to the bottom of
 * the screen, and reports the user's actions through EventDispatcher. onCreate calls setUpContent,
 * which picks one of three layouts: an empty-state card when there are no tips, a single tip card
 * with helpful buttons when there is one, or a ViewPager with a page indicator when there are
 * several. Each card or page gathers stem, choice, chunk and activity text through the collect
 * functions and inflates one ViewStub for each non-empty part. Feedback state is written back onto
 * each TipSentence, and dismiss reports how many seconds the dialog existed.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import app.event.EventDispatcher

import com.liulishuo.lingochamp.exercise.base.agent.SentenceStem
import com.liulishuo.lingochamp.exercise.base.agent.TipSentence
import com.liulishuo.lingochamp.ui.dialog.bindView
import com.liulishuo.lingochamp.ui.widget.PagerIndicator

import app.util2.HtmlUtils
import com.liulishuo.ui.utils.ScreenUtils

import res.DialogStyleRes
import res.ExerciseStrings
import res.LayoutIds
import res.ResourceKeys
import res.ViewIds

/**
 * A window that displays Activity practice tips
 */

class ActivityTipsDialog private constructor(
    context: Context, theme: Int,
    private val tips: List<TipSentence>?, position: Int, extraId: String
) :
    Dialog(context, theme) {
    /**
     * Looked up by id in the dialog's content, so it is used only after setUpContent has called
     * setContentView. Its visibility depends on the mode: shown in pager mode, hidden in the empty
     * state until feedback is requested, and left at the layout default for a single tip.
     */
    private val nextButton: Button by bindView(ViewIds.next_button)
    /**
     * Hidden together with nextButton in the empty state and shown again only after the user taps
     * the request button.
     */
    private val feedbackView: View by bindView(ViewIds.feedback_view)

    /**
     * Whole seconds measured from construction, not from show(). dismiss subtracts it from the
     * current time, so a dialog built at 1000 s and dismissed at 1042 s reports a duration of
     * "42".
     */
    private val createdAt: Long = System.currentTimeMillis() / 1000

    companion object {
        /**
         * The only way to build the dialog, because the constructor is private. It always applies
         * the tips_dialog theme, so callers cannot pass a different one.
         */
        fun create(
            context: Context, tips: List<TipSentence>?,
            position: Int, extraId: String
        ): ActivityTipsDialog {
            return ActivityTipsDialog(
                context, DialogStyleRes.tips_dialog,
                tips, position, extraId
            )
        }
    }

    /**
     * Builds the single-tip card. The outer stub is inflated once, and the section stubs are
     * looked up inside that inflated view, in the order stem, choice, chunk, activity. A ViewStub
     * can be inflated only once, so this must run only once for each dialog.
     */
    private fun bindSentenceSections(sentence: TipSentence) {
        val anchor = findViewById<ViewStub>(ViewIds.single_tip_stub).inflate()
        // A collector returns null when the sentence has no tips at all, and an empty list when no
        // tip has this part. takeUnless skips both cases, so the stub stays uninflated and takes
        // no space.
        collectStemTips(sentence)?.takeUnless { it.isNullOrEmpty() }?.let { stemTips ->
            val view = anchor.findViewById<ViewStub>(ViewIds.stem_stub).inflate()
            populateStemTip(stemTips, view)
        }
        collectChoiceTips(sentence)?.takeUnless { it.isNullOrEmpty() }?.let { choiceTips ->
            val view = anchor.findViewById<ViewStub>(ViewIds.choice_stub).inflate()
            populateChoiceTip(choiceTips, view)
        }
        collectChunkTips(sentence)?.takeUnless { it.isNullOrEmpty() }?.let { chunkTips ->
            val view = anchor.findViewById<ViewStub>(ViewIds.chunk_stub).inflate()
            populateChunkTip(chunkTips, view)
        }
        collectActivityTips(sentence)?.takeUnless { it.isNullOrEmpty() }?.let { activityTips ->
            val view = anchor.findViewById<ViewStub>(ViewIds.activity_stub).inflate()
            populateActivityTip(activityTips, view)
        }
    }

    /**
     * Runs from onCreate. It sets the content view first because every later findViewById, and the
     * nextButton and feedbackView lookups, need it.
     */
    private fun setUpContent() {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_activity_tips, null)
        setContentView(view)

        // Null and empty lists both lead to the empty state, so tips is non-null and non-empty in
        // both branches below, which is what makes the tips!! calls in the pager code hold.
        if (!tips.isNullOrEmpty()) {
            if (tips.size == 1) {
                // The single-tip path shows the sections and the helpful buttons directly in the
                // dialog, without a pager or an indicator.
                bindSentenceSections(tips.first())
                showSingleSentence(tips.first(), view)
            } else {
                showPagedTips()
            }
        } else {
            showEmptyState()
        }

        // Back-press or other cancellation reports click_location "0", while the next button
        // reports "1". Android's cancel also ends in dismiss, so read_time is posted in both
        // paths.
        setOnCancelListener {
            EventDispatcher.postEvent("next_activity", mapOf("click_location" to "0"))
        }

        nextButton.setOnClickListener {
            EventDispatcher.postEvent("next_activity", mapOf("click_location" to "1"))
            dismiss()
        }
    }

    private fun populateActivityTip(
        activityTips: List<String>,
        view: View
    ) {
        // Joins the items one per line as plain text, for example ["a", "b"] becomes "a\nb". The
        // identity lambda adds nothing beyond the default join.
        val activityTip = activityTips.joinToString("\n") {
            it
        }
        view.findViewById<TextView>(ViewIds.tip_text).let { activityTipTextView ->
            activityTipTextView.text = activityTip
        }
    }

    private fun populateChoiceTip(
        choiceTips: List<String>,
        view: View
    ) {
        val choiceTip = choiceTips.joinToString("\n") {
            it
        }
        view.findViewById<TextView>(ViewIds.tip_text).let { choiceTipTextView ->
            choiceTipTextView.text = choiceTip
        }
    }

    private fun populateChunkTip(
        chunkTips: List<String>,
        view: View
    ) {
        // Unlike the other sections, chunks are joined with an HTML slash in the highlight color
        // and parsed as markup. ["a", "b"] becomes "a <font color=\"N\">/</font> b", where N is
        // the color int printed in decimal. Any markup characters inside a chunk are therefore
        // interpreted too.
        val chunkTip = chunkTips.joinToString(" <font color=\"" + ContextCompat.getColor(
            context,
            ResourceKeys.highlight_color
        ) + "\">/</font> ") {
            it
        }
        view.findViewById<TextView>(ViewIds.tip_text).let { chunkTipTextView ->
            chunkTipTextView.text = HtmlUtils.fromHtml(chunkTip)
        }
    }

    private fun populateStemTip(
        stemTips: List<String>,
        view: View
    ) {
        val stemTip = stemTips.joinToString("\n") {
            it
        }
        view.findViewById<TextView>(ViewIds.tip_text).let { stemTipTextView ->
            stemTipTextView.text = stemTip
        }
    }

    /**
     * Called only when tips has at least two entries, so tips!! cannot fail here. The indicator is
     * 1-based and starts at 1 to match page 0.
     */
    private fun setUpPager() {
        val pagerContainer = findViewById<ViewStub>(ViewIds.pager_stub).inflate()
        val indicator = pagerContainer.findViewById<PagerIndicator>(ViewIds.pager_indicator)
        val pager = pagerContainer.findViewById<ViewPager>(ViewIds.view_pager)
        indicator.setIndicateNum(tips!!.size)
        indicator.setIndicator(1)
        pager.adapter = TipPagerAdapter(tips)
        // The listener keeps the indicator in step with swipes. The adapter itself does not touch
        // the indicator.
        pager.addOnPageChangeListener(PagerChangeListener(indicator, this))
        pager.setCurrentItem(0)

        nextButton.visibility = View.VISIBLE
    }

    private fun showSingleSentence(tipSentence: TipSentence, rootLayout: View) {
        val anchor = rootLayout.findViewById<ViewStub>(ViewIds.helpful_stub).inflate()
        bindHelpfulButtons(tipSentence, anchor)
    }

    private fun showPagedTips() {
        setUpPager()
    }

    /**
     * The request button swaps the hint for the inflated request layout and then shows nextButton
     * and feedbackView. The no button closes the dialog. Both report request_feedback, with
     * is_request set to "true" or "false".
     */
    private fun showEmptyState() {
        val emptyCard = this.findViewById<ViewStub>(ViewIds.empty_stub).inflate()
        val noButton = emptyCard.findViewById<TextView>(ViewIds.no_request_button)
        val requestButton = emptyCard.findViewById<TextView>(ViewIds.request_button)
        noButton.setOnClickListener {
            EventDispatcher.postEvent("request_feedback", mapOf("is_request" to "false"))
            dismiss()
        }
        requestButton.setOnClickListener {
            EventDispatcher.postEvent("request_feedback", mapOf("is_request" to "true"))
            val emptyHint = emptyCard.findViewById<ViewGroup>(ViewIds.empty_hint_layout)
            emptyHint.visibility = View.GONE
            val viewStub = emptyCard.findViewById<ViewStub>(ViewIds.request_stub)
            viewStub.inflate()
            nextButton.visibility = View.VISIBLE
            feedbackView.visibility = View.VISIBLE
        }
        // Hidden until the user makes a choice, so the empty state starts with only the two
        // request buttons.
        nextButton.visibility = View.GONE
        feedbackView.visibility = View.GONE
    }

    /**
     * The result is stored on the TipSentence itself. When ViewPager destroys a page and builds it
     * again, or the dialog is built again with the same objects, an answered tip shows the
     * received text and not the buttons.
     */
    private fun bindHelpfulButtons(
        tipSentence: TipSentence,
        rootView: View
    ) {
        val yesButton = rootView.findViewById<TextView>(ViewIds.helpful_yes)
        val noButton = rootView.findViewById<TextView>(ViewIds.helpful_no)
        val resultStatusView = rootView.findViewById<TextView>(ViewIds.helpful_result)

        if (tipSentence.hasFeedback) {
            yesButton.visibility = View.GONE
            noButton.visibility = View.GONE
            tipSentence.hasFeedback = true
            resultStatusView.text = context.getString(ExerciseStrings.feedback_received)
        } else {
            // One listener serves both buttons and tells them apart by reference identity. The
            // first tap on either button hides both, so only one feedback event is posted for each
            // displayed card.
            val listener = View.OnClickListener {
                if (it === yesButton){
                    EventDispatcher.postEvent("feedback", mapOf("is_useful" to "true"))
                }else{
                    EventDispatcher.postEvent("feedback", mapOf("is_useful" to "false"))
                }
                yesButton.visibility = View.GONE
                noButton.visibility = View.GONE
                tipSentence.hasFeedback = true
                resultStatusView.text = context.getString(ExerciseStrings.feedback_received)
            }
            yesButton.setOnClickListener(listener)
            noButton.setOnClickListener(listener)
        }
    }

    private inner class TipPagerAdapter constructor(private val tips: List<TipSentence>) :
        PagerAdapter() {

        /**
         * Pages are not repeated, so ViewPager positions run from 0 to size - 1. The modulo in
         * instantiateItem and in the page listener then leaves the position unchanged, for example
         * position 2 of 3 stays 2.
         */
        override fun getCount(): Int {
            return tips.size
        }

        /**
         * instantiateItem returns the page view itself as its key, so a page matches its key only
         * when they are the same object.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        /**
         * Builds each page the same way as bindSentenceSections, and adds an optional "your
         * answer" line at the top. The page is inflated with attachToRoot false and then added by
         * hand, because ViewPager expects the returned object to be the child it manages.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val realPosition = position % tips.size
            val tipSentence = tips[realPosition]
            val linearLayout = LayoutInflater.from(context).inflate(
                LayoutIds.item_activity_tip_page,
                container,
                false
            )
            // Your Answer
            tipSentence.sentenceStems?.takeIf { it.isNotEmpty() }?.let { t ->
                val yourAnswerLayout = linearLayout.findViewById<ViewStub>(ViewIds.answer_context_stub).inflate()
                val yourAnswerTextView = yourAnswerLayout.findViewById<TextView>(ViewIds.answer_context_view)
                val yourAnswer = buildStemText(t)
                yourAnswerTextView.text = yourAnswer
            }

            collectStemTips(tipSentence)?.takeUnless { it.isNullOrEmpty() }?.let { stemTips ->
                val view = linearLayout.findViewById<ViewStub>(ViewIds.stem_stub).inflate()
                populateStemTip(stemTips, view)
            }
            collectChoiceTips(tipSentence)?.takeUnless { it.isNullOrEmpty() }?.let { choiceTips ->
                val view = linearLayout.findViewById<ViewStub>(ViewIds.choice_stub).inflate()
                populateChoiceTip(choiceTips, view)
            }
            collectChunkTips(tipSentence)?.takeUnless { it.isNullOrEmpty() }?.let { chunkTips ->
                val view = linearLayout.findViewById<ViewStub>(ViewIds.chunk_stub).inflate()
                populateChunkTip(chunkTips, view)
            }
            collectActivityTips(tipSentence)?.takeUnless { it.isNullOrEmpty() }?.let { activityTips ->
                val view = linearLayout.findViewById<ViewStub>(ViewIds.activity_stub).inflate()
                populateActivityTip(activityTips, view)
            }
            // Each page gets its own helpful section, so feedback is collected per tip, not once
            // for the whole pager.
            val helpful = linearLayout.findViewById<ViewStub>(ViewIds.helpful_stub).inflate()
            // Helpful Tips
            bindHelpfulButtons(tipSentence, helpful)
            container.addView(linearLayout)
            return linearLayout
        }

        /**
         * Removes exactly the view that instantiateItem added, because that view was also used as
         * the key.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    /**
     * A nested, not inner, class, so it holds the dialog explicitly to read tips at selection
     * time.
     */
    private class PagerChangeListener constructor(
        private val indicator: PagerIndicator,
        private val dialog: ActivityTipsDialog
    ) :
        ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            // Converts the 0-based page into the indicator's 1-based number, so page 0 shows 1 and
            // page 2 of 3 shows 3.
            indicator.setIndicator(position % dialog.tips!!.size + 1)
        }
    }

    // Each collector gathers the given part of every tip that has it
    private fun collectActivityTips(tipSentence: TipSentence): List<String>? {
        // Tips with no part of this kind are dropped and the rest are flattened in order. For
        // example, activities [a], null, [b, c] give [a, b, c].
        return tipSentence.tips
            ?.filter { it.activities != null }
            ?.flatMap { it.activities!! }
    }

    private fun collectChunkTips(tipSentence: TipSentence): List<String>? {
        return tipSentence.tips
            ?.filter { it.chunks != null }
            ?.flatMap { it.chunks!! }
    }

    private fun collectChoiceTips(tipSentence: TipSentence): List<String>? {
        return tipSentence.tips
            ?.filter { it.choices != null }
            ?.flatMap { it.choices!! }
    }

    private fun collectStemTips(tipSentence: TipSentence): List<String>? {
        return tipSentence.tips
            ?.filter { it.stems != null }
            ?.flatMap { it.stems!! }
    }

    /**
     * Builds the answer text, coloring checked stems differently from the others
     */
    private fun buildStemText(sentenceStems: List<SentenceStem>):
        SpannableStringBuilder {
        val yourAnswerBuilder = SpannableStringBuilder()
        sentenceStems.forEachIndexed { index, sentenceStem ->
            if (sentenceStem.checked) {
                SpannableString(sentenceStem.text).run {
                    // The span covers the whole stem from 0 to length. The spaces are appended
                    // separately, so they carry no color span.
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, ResourceKeys.highlight_color)),
                        0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    if (index != 0) yourAnswerBuilder.append(" ")
                    yourAnswerBuilder.append(this)
                }
            } else {
                SpannableString(sentenceStem.text).run {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, ResourceKeys.normal_color)),
                        0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    if (index != 0) yourAnswerBuilder.append(" ")
                    yourAnswerBuilder.append(this)
                }
            }
        }
        return yourAnswerBuilder
    }

    override fun dismiss() {
        // Posts the time since construction before the dialog closes. The next button, the no
        // button and cancellation all pass through here.
        EventDispatcher.postEvent("read_time", mapOf(
            "duration" to "${System.currentTimeMillis() / 1000 - createdAt}"))
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpContent()
    }

    override fun show() {
        super.show()
        // Touching outside no longer closes the dialog, but the back key still cancels it, because
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false)
        // Sets full screen width and half the screen height. These are applied after super.show(),
        // so they replace the size that came from the theme.
        val params = window?.attributes?.apply {
            val dm = context.applicationContext.resources.displayMetrics
            width = dm.widthPixels
            height = ScreenUtils.getScreenHeight(context) / 2
        }
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes = params
    }
}
