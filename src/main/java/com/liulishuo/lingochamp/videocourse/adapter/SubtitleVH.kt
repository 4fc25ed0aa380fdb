/*
 * Row for one subtitle sentence. bind stores the language mode, then bindLanguage shows the spoken
 * text, the localized text or both, adds a tappable icon when the sentence has a score, and
 * enables span taps only while interaction is not locked. Spoken words get dictionary click spans
 * that forward to spokenClickHandler. bind then sets the mask and the star row and adds or removes
 * a bottom spacer on the last row.
 */
package com.liulishuo.lingochamp.videocourse.adapter

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.appcontext.AppContext
import app.util2.HtmlUtils
import app.util2.dpToPx
import com.liulishuo.center.span.ClickableImageSpan
import com.liulishuo.center.span.ClickableMovementMethod
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.model.VideoSentenceModel
import com.liulishuo.lingochamp.videocourse.utils.ProcessState
import com.liulishuo.lingochamp.videocourse.utils.VCUtil
import com.liulishuo.lingochamp.videocourse.widget.VideoCourseScrollSubtitleView
import com.liulishuo.lingochamp.videocourse.widget.VideoCourseScrollSubtitleView.SubTitleLanguage
import com.liulishuo.ui.utils.DictTextClickAppender

class SubtitleVH(parent: ViewGroup, clickCallback: VideoCourseScrollSubtitleView.ClickCallback?, private var spokenClickHandler: ((String) -> Boolean)?)
  : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_course_subtitle, parent, false)) {

  private val spokenText = itemView.findViewById<TextView>(R.id.tv_spoken_text)
  private val localizedText = itemView.findViewById<TextView>(R.id.tv_localized_text)
  private var listener = clickCallback
  private val scoreLayout: LinearLayout = itemView.findViewById(R.id.ll_score_star)
  private val maskView: View = itemView.findViewById(R.id.subtitle_mask_view)
  private var languageState: SubTitleLanguage = SubTitleLanguage.BOTH

  /**
   * A SpannableString that already holds a ClickableImageSpan is returned unchanged; any other
   * text is copied and one space is appended for the icon span. For example, "Hi" (length 2) gets
   * the span on range 2 to 3.
   */
  private fun appendClickableIcon(model: VideoSentenceModel, sequence: CharSequence): CharSequence {
    if (sequence is SpannableString) {
      if (sequence.getSpans(0, sequence.length, ClickableImageSpan::class.java)?.isNotEmpty() == true) {
        // early return
        return sequence
      }
    }
    run {
      val drawable = ContextCompat.getDrawable(AppContext.getContext(), R.drawable.ic_subtitle_action)?.apply {
        setBounds(0,0, intrinsicWidth, intrinsicHeight)
      }
      // A tap sends the spoken and localized text, each followed by a newline, to the click
      // callback.
      val span = ClickableImageSpan(drawable!!, 0, View.OnClickListener {
        listener?.onClick("${model.text}\n${model.localizedText}\n")
      })

      val spannable = SpannableStringBuilder().apply {
        append(sequence)
        append(" ")
        setSpan(span, sequence.length, sequence.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      return spannable
    }
  }

  /**
   * Locked while recording or compounding, or whenever the sentence has no score.
   */
  private fun isInteractionLocked(state: ProcessState, hasScore: Boolean) = state == ProcessState.RECORDING
      || state == ProcessState.COMPOUNDING || !hasScore

  private fun bindLanguage(model: VideoSentenceModel, state: ProcessState, hasScore: Boolean) {
    when (languageState) {
      SubTitleLanguage.EN -> {
        spokenText.visibility = View.VISIBLE
        showSpokenText(model)
        // In EN mode the icon is appended to the text that showSpokenText has just set.
        spokenText.text = if (hasScore) appendClickableIcon(model, spokenText.text) else spokenText.text
        localizedText.visibility = View.GONE
      }
      SubTitleLanguage.LOCAL -> {
        spokenText.visibility = View.GONE
        localizedText.visibility = View.VISIBLE
        localizedText.text = if (hasScore) appendClickableIcon(model, model.localizedText) else model.localizedText
      }
      SubTitleLanguage.BOTH -> {
        spokenText.visibility = View.VISIBLE
        showSpokenText(model)
        localizedText.visibility = View.VISIBLE
        localizedText.text = if (hasScore) appendClickableIcon(model, model.localizedText) else model.localizedText
      }
    }

    // Both views share the same lock rule; with a null movement method their clickable spans do
    // not respond to taps.
    spokenText.movementMethod = if (isInteractionLocked(state, hasScore)) {
      null
    } else {
      ClickableMovementMethod.instance
    }
    localizedText.movementMethod = if (!isInteractionLocked(state, hasScore)) {
      ClickableMovementMethod.instance
    } else {
      null
    }
  }

  private fun showSpokenText(model: VideoSentenceModel) {
    // Uses the scored HTML text, trimmed, when there is any, and the plain sentence otherwise; a
    // click counts as unhandled when there is no handler.
    if (model.record.detailScoreText.isEmpty()) {
      spokenText.text = DictTextClickAppender.appendClickSpans(model.text) { spokenClickHandler?.invoke(it) ?: false }
    } else {
      spokenText.text = DictTextClickAppender.appendClickSpans(HtmlUtils.fromHtml(model.record.detailScoreText).trim()) { spokenClickHandler?.invoke(it) ?: false }
    }
  }

  fun bind(model: VideoSentenceModel, subtitle: SubTitleLanguage, last: Boolean, state: ProcessState, hasScore: Boolean) {
    languageState = subtitle
    bindLanguage(model, state, hasScore)
    // The mask covers rows that have no score yet.
    maskView.visibility = if (hasScore) {
      View.INVISIBLE
    } else {
      View.VISIBLE
    }

    // Stars are cleared while recording; otherwise they are drawn for the record's score at 18dp.
    if (state == ProcessState.RECORDING) {
      scoreLayout.removeAllViews()
    } else {
      VCUtil.fillStars(scoreLayout, model.record.score, 18.dpToPx(), 18.dpToPx())
    }
    // The spacer is found by its tag. It is removed when the row is not last and a 250dp one is
    // added when the row is last and has none, so a recycled holder never gets a second spacer.
    itemView.findViewWithTag<View>("last_space_view")?.let {
      if (!last) {
        // remove
        (itemView as ViewGroup).removeView(it)
      }
    }?: run {
      if (last) {
        // add
        val view = View(itemView.context)
        view.tag = "last_space_view"
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 250.dpToPx())
        (itemView as ConstraintLayout).addView(view, params)
      }
    }
  }
}
