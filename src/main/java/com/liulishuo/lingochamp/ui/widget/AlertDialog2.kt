/*
 * Builds a two-button alert dialog from one layout inflated at construction, so the fluent setters
 * can fill its text before show(), which attaches that layout only after the window is shown. Both
 * buttons route through one OnViewSelectedListener, passing true for positive and false for
 * negative, and each click is then reported to SensorsDataAutoTrackHelper.
 */
package com.liulishuo.lingochamp.ui.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import app.center.IdResources
import app.center.LayoutResources

class AlertDialog2(context: Context, themeResId: Int = 0) : Dialog(context, themeResId) {
  companion object Factory {
    fun create(context: Context): AlertDialog2 {
      return AlertDialog2(context)
    }
  }

  /**
   * Inflated with no parent, so the layout is not attached to any window until show() sets it as
   * content.
   */
  private val rootView: View = layoutInflater.inflate(LayoutResources.dialog_alert_dialog, null)

  // 各组件
  private val negativeButton: TextView = rootView.findViewById(IdResources.negative_tv)
  private val positiveButton: TextView = rootView.findViewById(IdResources.positive_tv)
  private val titleView: TextView = rootView.findViewById(IdResources.title_tv)
  private val contentView: TextView = rootView.findViewById(IdResources.content_tv)

  private var clickListener: OnViewSelectedListener? = null

  init {
    negativeButton.setOnClickListener { onNegativeClick(it) }
    positiveButton.setOnClickListener { onPositiveClick(it) }
  }

  /**
   * Only forwards to Dialog, which sets the window title; the layout's titleView is filled by
   * setTitleRes instead.
   */
  override fun setTitle(titleId: Int) {
    super.setTitle(titleId)
  }

  override fun setTitle(title: CharSequence?) {
    super.setTitle(title)
  }

  override fun show() {
    super.show()
    // Runs after super.show(), so the inflated layout becomes the content on every show; setter
    // calls made earlier stay visible because they wrote into these same views.
    setContentView(rootView)
  }

  fun setContentText(textRes: Int): AlertDialog2 {
    contentView.setText(textRes)
    return this
  }

  fun setTitleRes(titleRes: Int): AlertDialog2 {
    titleView.setText(titleRes)
    titleView.visibility = View.VISIBLE
    return this
  }

  fun setNegativeText(textRes: Int): AlertDialog2 {
    negativeButton.setText(textRes)
    return this
  }

  fun setPositiveText(textRes: Int): AlertDialog2 {
    positiveButton.setText(textRes)
    return this
  }

  fun setClickListener(listener: OnViewSelectedListener): AlertDialog2 {
    this.clickListener = listener
    return this
  }

  @SensorsDataInstrumented
  private fun onNegativeClick(view: View) {
    // With no listener a click leaves the dialog open; a listener returning true also keeps it
    // open, and false dismisses it.
    clickListener?.let {
      if (!it.onViewSelected(false, view)) {
        dismiss()
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  @SensorsDataInstrumented
  private fun onPositiveClick(view: View) {
    clickListener?.let {
      if (!it.onViewSelected(true, view)) {
        dismiss()
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }
}
