/*
 * Renders one word tile of a fill-in exercise as a single-line, centered TextView. Each show*
 * method restyles the tile and records a numeric state in type: 0 fixed, 1 blank, 2 filled, 3
 * answer and 4 highlighted, with 5 set only by highlightError. Factory.create picks the starting
 * state from the same codes, and clone replays that state. answerText carries the expected word
 * across state changes, and isCorrect checks it against the shown text.
 */
package com.liulishuo.lingochamp.exercise.fill.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import res.DialogStyleRes
import app.res.DimenIds
import res.DrawableIds
import res.ResourceKeys
import app.density.DensityUtils
import util.ViewHelper
import app.density.dp
class FillWordView(context: Context) : AppCompatTextView(context), Cloneable {

  companion object Factory {

    /**
     * Codes outside 0 to 4 fall through to the empty branch, leaving an unstyled view whose type
     * stays 0.
     */
    fun create(context: Context, type: Int, word: String): FillWordView{
      val fillWordView = FillWordView(context)
      when (type) {
        0 -> {
          fillWordView.showFixed(word)
        }
        1 -> {
          fillWordView.showBlank(word)
        }
        2 -> {
          fillWordView.showFilled(word)
        }
        3 -> {
          fillWordView.showAnswer(word)
        }
        4 -> {
          fillWordView.showHighlighted(word)
        }
        else -> {
        }
      }
      return fillWordView
    }
  }

  /**
   * Padding is converted to pixels once at construction. applyPadding reapplies it in every state
   * except fixed.
   */
  private var horizontalPadding: Int = DensityUtils.dpToPx(context, 18f)
  private var verticalPadding: Int = DensityUtils.dpToPx(context, 8f)

  /**
   * Copy of the last setMinHeight value. getMinHeight returns it below API 16, where TextView has
   * no getMinHeight of its own.
   */
  private var fallbackMinHeight: Int = 0

  var type = 0

  /**
   * Expected word. showBlank keeps it when given null, so a blank remembers its answer even though
   * its text is cleared.
   */
  private var answerText: String? = null

  private fun applyPadding() {
    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
  }

  private fun applyTextStyle(answerStyle: Boolean) {
    val styleRes = if (answerStyle) {
      DialogStyleRes.fillWordAnswer
    } else {
      DialogStyleRes.fillWordNormal
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      setTextAppearance(styleRes)
    } else {
      setTextAppearance(context, styleRes)
    }
    isSingleLine = true
    gravity = Gravity.CENTER
  }

  /**
   * A blank is rebuilt from its answer because its text has been cleared, and every other state is
   * rebuilt from its shown text. answerText is copied afterwards so that isCorrect gives the same
   * result on the copy.
   */
  override fun clone(): FillWordView =
    create(context, type, if (type == 1) answerText.orEmpty() else text.toString()).also { it.answerText = answerText }

  val isCorrect: Boolean get() {
    return answerText != null && text != null && answerText == text.toString()
  }

  /**
   * Only a filled tile (type 2) can switch to the error state; in any other state the call does
   * nothing.
   */
  fun highlightError() {
    if (type != 2) {
      return
    }
    type = 5
    ViewHelper.setBackgroundResourceKeepPadding(this, DrawableIds.fillWordError)
    setTextColor(ContextCompat.getColor(context, ResourceKeys.fillWordErrorText))
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  override fun getMinHeight(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      super.getMinHeight()
    } else {
      fallbackMinHeight
    }
  }

  override fun setMinHeight(minHeight: Int) {
    super.setMinHeight(minHeight)
    fallbackMinHeight = minHeight
  }

  fun showBlank(answerWord: String? = null) {
    answerText = answerWord ?: answerText
    type = 1
    ViewHelper.setBackgroundResourceKeepPadding(this, DrawableIds.fillWordBlank)
    ViewCompat.setElevation(this, 0f)
    alpha = 0.3f
    applyTextStyle(false)
    applyPadding()
    text = null
  }

  fun showFilled(word: String? = null) {
    type = 2
    ViewHelper.setBackgroundResourceKeepPadding(this, DrawableIds.fillWordFilled)
    // Uses the elevation dimension resource, and falls back to 8dp converted to pixels when
    // context or resources is null.
    ViewCompat.setElevation(this, context?.resources?.getDimension(DimenIds.fillWordElevation) ?: DensityUtils.dpToPx(context, 8f).toFloat())
    applyTextStyle(false)
    applyPadding()
    if (word != null) {
      text = word
    }
    alpha = 1f
  }

  /**
   * Defaults to the text already shown, so calling it with no argument only restyles the tile.
   */
  fun showHighlighted(answer: String = text.toString()) {
    type = 4
    ViewHelper.setBackgroundResourceKeepPadding(this, DrawableIds.fillWordHighlighted)
    ViewCompat.setElevation(this, 0f)
    applyTextStyle(true)
    applyPadding()
    text = answer
  }

  /**
   * Defaults to the stored answerText; when that is null, the current text stays.
   */
  fun showAnswer(answer: String? = answerText) {
    type = 3
    ViewHelper.setBackgroundResourceKeepPadding(this, DrawableIds.fillWordAnswer)
    ViewCompat.setElevation(this, 0f)
    alpha = 1f
    applyTextStyle(true)
    applyPadding()
    if (answer != null) {
      text = answer
    }
  }

  /**
   * Removes the background, applies no padding and disables the view, so the word is drawn without
   * a tile.
   */
  fun showFixed(word: String) {
    setBackgroundDrawable(null)
    type = 0
    applyTextStyle(false)
    text = word
    isEnabled = false
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // A blank has no text, so its size is forced to 60 by 40 dp, replacing the size that text
    // measurement produced.
    if (type == 1) {
      setMeasuredDimension(dp(60), dp(40))
    }
  }
}
