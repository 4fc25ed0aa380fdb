/*
 * Guide dialog that shows a tip bubble above the highlighted view with its own layout and
 * background, and dismisses on an outside touch. setTextRes must run before showGuideFor, which
 * reads the stored resource.
 */
package com.liulishuo.lingochamp.exercise.present;

import android.content.Context;
import android.view.View;

import com.liulishuo.lingochamp.ui.dialog.GuideDialog;

import res.DrawableIds;
import res.LayoutIds;

public class PresentHighlightDialog extends GuideDialog {

  private int textRes;

  public PresentHighlightDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.dialog_present_highlight;
  }

  @Override
  public void showGuideFor(View target) {
    super.showGuideFor(target);
    tipView.setBackgroundResource(DrawableIds.bg_present_highlight);
    // textRes keeps its default of 0 unless setTextRes ran first.
    tipView.setText(textRes);
  }

  @Override
  public boolean shouldDismissOnTouchOutside() {
    return true;
  }

  @Override
  protected void onGuideLaidOut() {
    // Shifts the tip up by its own height from the highlight line, e.g. highlight Y 600 px and tip
    // height 120 px give a translation of 480 px.
    tipView.setTranslationY(guideView.getHighLightY() - tipView.getMeasuredHeight());
  }

  //  ===============================================   customization    ===============================================

  public void highlightViews(View first, View second) {
    // Both views are registered with the guide as clickable.
    addClickableView(first);
    addClickableView(second);
  }

  public void setTextRes(int textRes) {
    this.textRes = textRes;
  }
}
