/*
 * Guide dialog that shows a fixed tip string in a bubble above the highlighted view, shifted
 * right. It shares the guide layout with the message dialog, uses its own background and dismisses
 * on an outside touch.
 */
package com.liulishuo.lingochamp.exercise.present;

import android.content.Context;
import android.view.View;

import com.liulishuo.lingochamp.ui.dialog.GuideDialog;

import res.DrawableIds;
import res.ExerciseStrings;
import res.LayoutIds;

import app.util2.BitmapHelper;

public class PresentTipDialog extends GuideDialog {

  public PresentTipDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.dialog_present_guide;
  }

  @Override
  public void showGuideFor(View target) {
    super.showGuideFor(target);
    tipView.setBackgroundResource(DrawableIds.bg_present_tip);
    tipView.setText(ExerciseStrings.present_tip);
  }

  @Override
  public boolean shouldDismissOnTouchOutside() {
    return true;
  }

  @Override
  protected void onGuideLaidOut() {
    // Same vertical rule as the message dialog: highlight Y minus bubble height minus 15 dp.
    tipView.setTranslationY(
        guideView.getHighLightY() - tipView.getMeasuredHeight() - BitmapHelper.INSTANCE.dpToPxInt(getContext(), 15.0F));
    // A fixed 30 dp offset, so unlike the message dialog the bubble's width does not change X.
    tipView.setTranslationX(BitmapHelper.INSTANCE.dpToPxInt(getContext(), 30.0F));
  }
}
