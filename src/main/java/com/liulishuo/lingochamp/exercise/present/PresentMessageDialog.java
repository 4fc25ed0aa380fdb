/*
 * Guide dialog that shows a message bubble above the highlighted view, with a default message one
 * constructor overrides. It dismisses on an outside touch and positions the bubble once the guide
 * is laid out, right-aligning it when it fits.
 */
package com.liulishuo.lingochamp.exercise.present;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import com.liulishuo.lingochamp.ui.dialog.GuideDialog;

import res.DrawableIds;
import res.ExerciseStrings;
import res.LayoutIds;

import app.util2.BitmapHelper;

public class PresentMessageDialog extends GuideDialog {
  @StringRes
  private int messageRes = ExerciseStrings.present_message;

  public PresentMessageDialog(Context context, int theme) {
    super(context, theme);
  }

  public PresentMessageDialog(Context context, int theme, @StringRes int messageRes) {
    super(context, theme);
    this.messageRes = messageRes;
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.dialog_present_guide;
  }

  @Override
  public void showGuideFor(View target) {
    super.showGuideFor(target);
    tipView.setBackgroundResource(DrawableIds.bg_present_message);
    tipView.setText(messageRes);
  }

  @Override
  public boolean shouldDismissOnTouchOutside() {
    return true;
  }

  @Override
  protected void onGuideLaidOut() {
    // Sits a further 15 dp above the highlight line, e.g. highlight 600 px, bubble 120 px and 15
    // dp as 45 px at 3x density give 435 px.
    tipView.setTranslationY(
        guideView.getHighLightY() - tipView.getMeasuredHeight() - BitmapHelper.INSTANCE.dpToPxInt(getContext(), 15.0F));
    // Right-aligns with a 30 dp margin, e.g. guide width 1080, 30 dp as 90 px and bubble 400 px
    // give 590 px.
    int transX = guideView.getMeasuredWidth() - BitmapHelper.INSTANCE.dpToPxInt(getContext(), 30.0F) - tipView.getMeasuredWidth();
    // A bubble too wide for the guide yields zero or less, and the X translation is left as it
    // was.
    if (transX > 0) {
      tipView.setTranslationX(transX);
    }
  }
}
