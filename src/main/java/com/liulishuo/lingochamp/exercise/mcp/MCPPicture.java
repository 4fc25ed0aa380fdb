/*
 * Option tile that shows either an image or a text, each inflated lazily from a view stub, over a
 * state layer that shows a correct or wrong badge. It starts fully transparent; animateIn fades it
 * in and resetState fades it out, while markCorrect, playWrongAnimation, animateScale and
 * applyAlpha drive animations from the shared spring system. The content setters inflate the
 * needed stub, fill it, then hide the other content kind and clear the state layer, so switching
 * between image and text reuses both inflated views. It sizes itself and every child from
 * DensityUtils.fitRatio with a 22/15 ratio.
 */
package com.liulishuo.lingochamp.exercise.mcp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import rx.Completable;

import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;

import animation.HorizontalShiftAnimator;
import animation.SpringViews;
import animation2.ScaleAlphaAnimator;
import app.density.DensityUtils;
import image.ImageLoader;

public class MCPPicture extends FrameLayout {

  /**
   * Each stub is replaced by its layout on first inflate; the matching view field stays null until
   * then, and the null checks treat that as not yet inflated.
   */
  private ViewStub textStub;
  private ViewStub imageStub;
  private TextView textView;
  private ImageView imageView;
  /**
   * State layer for the correct or wrong badge; its alpha is 0 whenever no verdict is shown.
   */
  private ImageView backgroundView;

  public MCPPicture(Context context) {
    this(context, null);
  }

  public MCPPicture(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void resetBackgroundAlpha() {
    if (backgroundView != null) {
      backgroundView.setAlpha(0f);
    }
  }

//  ===============================================    Init Views    ===============================================

  private void initView(Context context) {
    // Starts invisible so animateIn can fade it up to full opacity.
    setAlpha(0);
    // With a non-null root the layout is attached to this FrameLayout and the root is returned, so
    // topView is this view and the lookups search its children.
    View topView = LayoutInflater.from(context).inflate(LayoutIds.view_mcp_picture, this);
    textStub = (ViewStub) topView.findViewById(ViewIds.text_stub);
    imageStub = (ViewStub) topView.findViewById(ViewIds.image_stub);
    backgroundView = (ImageView) topView.findViewById(ViewIds.state_image);
    resetBackgroundAlpha();
  }

  private void inflateImageView() {
    // The guard matters because a ViewStub can be inflated only once; a second inflate throws,
    // since the stub is no longer in the hierarchy.
    if (imageView == null) {
      View inflatedView = imageStub.inflate();
      imageView = (ImageView) inflatedView.findViewById(ViewIds.picture_image);
    }
  }

  private void inflateTextView() {
    if (textView == null) {
      View inflatedView = textStub.inflate();
      this.textView = (TextView) inflatedView.findViewById(ViewIds.picture_text);
    }
  }

//  ===============================================    Life Cycle    ===============================================

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Only the spec sizes are passed, so the spec modes are ignored; the result holds the width at
    // index 0 and the height at index 1.
    int[] ps = DensityUtils.fitRatio(
        (float) 22 / 15,
        MeasureSpec.getSize(widthMeasureSpec),
        MeasureSpec.getSize(heightMeasureSpec));

    // Every child gets exactly this box whatever its layout params, and super.onMeasure is never
    // called, so FrameLayout's own measuring is bypassed.
    int wSpec = MeasureSpec.makeMeasureSpec(ps[0], MeasureSpec.EXACTLY);
    int hSpec = MeasureSpec.makeMeasureSpec(ps[1], MeasureSpec.EXACTLY);

    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      child.measure(wSpec, hSpec);
    }

    setMeasuredDimension(ps[0], ps[1]);
  }

  //  ===============================================    Show Style    ===============================================

  private void showImage() {
    // Images show without the text background drawable.
    setBackground(null);
    if (textView != null) {
      textView.setVisibility(GONE);
    }
    // setImage inflates before calling here, so the else branch normally runs, re-showing an image
    // hidden by an earlier showText.
    if (imageView == null) {
      inflateImageView();
    } else {
      imageView.setVisibility(VISIBLE);
    }
    // New content clears any correct or wrong verdict from a previous round.
    resetBackgroundAlpha();
  }

  private void showText() {
    // Text gets a background drawable, unlike images, which clear it in showImage.
    setBackgroundResource(DrawableIds.bg_mcp_text);
    if (imageView != null) {
      imageView.setVisibility(GONE);
    }
    if (textView == null) {
      inflateTextView();
    } else {
      textView.setVisibility(VISIBLE);
    }
    resetBackgroundAlpha();
  }

  private void showCorrectState() {
    if (backgroundView != null) {
      // Alpha 1 makes the state layer visible again after resetBackgroundAlpha.
      backgroundView.setAlpha(1f);
      backgroundView.setBackgroundResource(DrawableIds.bg_correct);
      backgroundView.setImageResource(DrawableIds.ic_correct);
    }
  }

  private void showWrongState() {
    if (backgroundView != null) {
      backgroundView.setAlpha(1f);
      backgroundView.setBackgroundResource(DrawableIds.bg_wrong);
      backgroundView.setImageResource(DrawableIds.ic_wrong);
    }
  }

//  ===============================================    Actions    ===============================================

  public void setImage(String imageUrl) {
    inflateImageView();
    ImageLoader.load(imageView, imageUrl);
    showImage();
  }

  public void setImage(@DrawableRes int drawable) {
    inflateImageView();
    imageView.setImageResource(drawable);
    showImage();
  }

  public void setText(String text) {
    inflateTextView();
    textView.setText(text);
    showText();
  }

  /**
   * The pulse is started first, then the correct badge is shown while it plays; endAction goes to
   * pulseWithAction.
   */
  public void markCorrect(Runnable endAction) {
    SpringViews.pulseWithAction(this, SpringViews.getSpringSystem(), endAction);
    showCorrectState();

    // 204 of 255 is 80 percent opacity, applied to the background drawable only, so the badge icon
    // stays fully opaque; it depends on showCorrectState having just set that background.
    backgroundView.getBackground().setAlpha(204);
  }

  public void markWrong() {
    showWrongState();
  }

  public void hideBackground() {
    resetBackgroundAlpha();
  }

  /**
   * The wrong badge is shown first, then a horizontal spring shift with config (950, 5, 0.0)
   * targets offset 0, and endAction is passed as the rest action.
   */
  public void playWrongAnimation(Runnable endAction) {
    markWrong();

    HorizontalShiftAnimator.create(SpringViews.getSpringSystem())
        .setViews(MCPPicture.this)
        .setSpringConfig(950, 5, 0.0)
        .setRestAction(endAction)
        .animateTo(0.0);
  }

  /**
   * Deferred until subscription: each subscriber clears the state layer and fades the tile to
   * alpha 1, and completion comes from the fade's end callback; no error is ever emitted.
   */
  public Completable animateIn() {
    return Completable.create(subscriber -> {
      resetBackgroundAlpha();
      SpringViews.fadeToWithAction(MCPPicture.this,
          SpringViews.getSpringSystem(), 1f, new Runnable() {
            @Override
            public void run() {
              subscriber.onCompleted();
            }
          });
    });
  }

  /**
   * startAction is handed to the scale-and-alpha animator as its start callback.
   */
  public void animateScale(Runnable startAction) {
    ScaleAlphaAnimator.Factory.create(SpringViews.getSpringSystem())
        .addTargets(MCPPicture.this)
        .withStartAction(startAction)
        .start();
  }

  /**
   * Fades this tile out; resetEffect is passed to fadeOutWithAction with it.
   */
  public void resetState(Runnable resetEffect) {
    SpringViews.fadeOutWithAction(MCPPicture.this, SpringViews.getSpringSystem(), resetEffect);
  }

  /**
   * Animates toward the given alpha through the spring system rather than setting it at once.
   */
  public void applyAlpha(float alpha) {
    SpringViews.fadeTo(MCPPicture.this,
        SpringViews.getSpringSystem(), alpha);
  }
}
