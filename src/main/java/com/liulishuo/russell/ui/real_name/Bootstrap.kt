/*
 * Builds a screen skeleton in code. A vertical LinearLayout holds a 44dp title bar, with an
 * optional back icon and a centred title, above a padded content LinearLayout that the caller
 * fills through b. The two bootstrap overloads narrow their arguments down to
 * bootstrapWithBackButtonRes: a title resource becomes a string, and the default back icon is
 * supplied.
 */
package com.liulishuo.russell.ui.real_name

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.liulishuo.russell.ui.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * A null titleRes gives no title view. When backButtonEnabled is false, backAction is null and no
 * back icon is added. Whatever backButton returns is discarded.
 */
fun LayoutInflater.bootstrap(
  @StringRes titleRes: Int?,
  backButtonEnabled: Boolean,
  backButton: () -> Any,
  b: LinearLayout.() -> Unit
): View {
  return bootstrap(
      title = titleRes?.let { context.getString(it) },
      backAction = if (backButtonEnabled) {
        { backButton() }
      } else null,
      b = b
  )
}

/**
 * Uses R.drawable.ic_back as the back icon.
 */
fun LayoutInflater.bootstrap(
  title: String?,
  backAction: (() -> Unit)?,
  b: LinearLayout.() -> Unit
): View {
  return bootstrapWithBackButtonRes(
      title = title,
      backButtonRes = R.drawable.ic_back,
      backAction = backAction,
      b = b
  )
}

/**
 * Builds a vertical layout with a title bar (optional back button and title) above
 * a padded content area that [b] fills.
 */
fun LayoutInflater.bootstrapWithBackButtonRes(
  title: String?,
  @DrawableRes backButtonRes: Int,
  backAction: (() -> Unit)?,
  b: LinearLayout.() -> Unit
): View {
  val resources = requireResources(context.resources)
  val decorView = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
  }

  // The title bar is added to decorView first, so it sits above the content area, and takes the id
  // title_bar.
  RelativeLayout(context).apply {
    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        resources.dpToPx(44f).toInt())
    decorView.addView(this)
    id = R.id.title_bar
  }.apply {
    // The back icon is 18dp square with a 10dp left margin, so it ends 28dp from the left edge.
    if (backAction != null) {
      ImageView(context).apply {
        setImageResource(backButtonRes)
        layoutParams = RelativeLayout.LayoutParams(resources.dpToPx(18f).toInt(),
            resources.dpToPx(18f).toInt()).apply {
          addRule(RelativeLayout.CENTER_VERTICAL)
          addRule(RelativeLayout.ALIGN_PARENT_LEFT)
          leftMargin = resources.dpToPx(10f).toInt()
        }
        setPadding(resources.dpToPx(1f).toInt(), resources.dpToPx(1f).toInt(),
            resources.dpToPx(1f).toInt(), resources.dpToPx(1f).toInt())
        setOnClickListener {
          backAction()
          SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
      }.also { imageView -> addView(imageView) }
    }

    if (title != null) {
      (LayoutInflater.from(context)
          .inflate(R.layout.textview_title_normal, this, false) as TextView)
          .apply {
            setText(title, TextView.BufferType.NORMAL)
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
              addRule(RelativeLayout.CENTER_IN_PARENT)
              // The 34dp side margins keep the centred title clear of the back icon, which reaches
              // 10+18=28dp from the left.
              leftMargin = resources.dpToPx(34f).toInt()
              rightMargin = resources.dpToPx(34f).toInt()
            }
            setTextColor(resources.getColor(R.color.colorDivider))
            addView(this)
          }
    }
  }

  // The content area gets horizontal padding equal to the iconLogo dimension and no vertical
  // padding.
  val padding = resources.getDimensionPixelSize(R.dimen.iconLogo)
  LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    setPadding(padding, 0, padding, 0)
    decorView.addView(this)
  }.b()

  return decorView
}
