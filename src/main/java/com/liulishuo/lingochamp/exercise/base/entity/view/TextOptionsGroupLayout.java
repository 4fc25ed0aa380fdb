/*
 * A stacked group of up to four answer option views, with the spring and alpha animations that run
 * before and after an answer is picked. populateOptions binds the options list to existing
 * children in index order, puts each Option in the child's tag and routes clicks to onClick.
 * onClick reports the picked Option to the listener. The other public methods find the picked
 * child by comparing each tag by reference with the Option passed in. The clicked flag is set by a
 * click and cleared only by selectOption, revealSelectedOption and fadeOutOthers, so at most one
 * selection is reported between those calls.
 */
package com.liulishuo.lingochamp.exercise.base.entity.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.liulishuo.lingochamp.exercise.base.data.shared.Option;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.facebook.rebound.SpringSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import animation.AlphaAnimator;
import animation.PositionAnimator;
import animation.SpringAnimator;
import animation.SpringViews;
import app.density.DensityUtils;
/**
 * Children are laid out bottom-up by onLayout and sized by onMeasure, so they are placed without
 * FrameLayout gravity.
 */
public class TextOptionsGroupLayout extends FrameLayout implements View.OnClickListener {

  /**
   * Bound to children by index in populateOptions. The first option goes to child 0.
   */
  private List<Option> options = new ArrayList<>(4);
  /**
   * 防重复点击
   */
  private boolean clicked;
  /**
   * Receives the tag of the clicked child. It may be null, in which case clicks are only tracked.
   */
  private OptionSelectListener listener;

  private static final int MAX_OPTIONS = 4;

  public TextOptionsGroupLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TextOptionsGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Waits 500 ms, then springs the view's alpha from 1 toward 0. endAction runs once the spring
   * rests.
   */
  private void fadeInView(View view, Runnable endAction) {
    AlphaAnimator.create(SpringViews.getSpringSystem())
        .setViews(view)
        .setDelay(500)
        .setRestAction(endAction)
        .setSpringConfig(500, 60, 0.0)
        .setCurrentValue(1.f)
        .animateTo(0.0);
  }

  private void init() {
    // Four placeholder options for the layout editor preview. onFinishInflate binds them to the
    // children inflated from XML.
    if (isInEditMode()) {
      addOption(new Option(0, "1", Option.OptionType.Text, null, null, null));
      addOption(new Option(1, "2", Option.OptionType.Text, null, null, null));
      addOption(new Option(2, "3", Option.OptionType.Text, null, null, null));
      addOption(new Option(3, "4", Option.OptionType.Text, null, null, null));
      setVisibility(VISIBLE);
    }

    // Turning off clipping lets options drawn outside this layout's bounds stay visible, such as
    // one slid above the top by slideOutView.
    setClipChildren(false);
    setClipToPadding(false);
  }

  private void slideOutView(final View child, int heightSpan, Runnable endAction) {
    if (child instanceof TextOptionView) {
      ((TextOptionView) child).showSelected();
    }
    // The view moves to x = left padding and y = -heightSpan, above this layout's top. For
    // heightSpan 120, it ends at y -120.
    int endPosY = 0 - heightSpan;
    PositionAnimator.create(SpringViews.getSpringSystem())
        .setEnd(getPaddingLeft(), endPosY)
        .setViews(child)
        .setSpringConfig(500, 60, 0.0)
        .setDelay(50)
        .setRestAction(endAction)
        .start();
  }

  /**
   * endAction is given only to the first visible child's animation. If that child is the picked
   * one but not a TextOptionView, endAction is never passed on.
   */
  public void selectOption(Option item, Runnable endAction) {
    clicked = false;
    Runnable action = endAction;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }

      // Reference comparison: item must be the same Option instance that populateOptions put in
      // the tag.
      if (child.getTag() == item) {

        if (child instanceof TextOptionView) {
          ((TextOptionView) child).animateToSelected(action);
        }
        SpringViews.fadeTo(child, SpringViews.getSpringSystem(), 0.80f);
      } else {
        SpringViews.fadeToWithin(child, SpringViews.getSpringSystem(), 1.f, 0.2, action);
      }

      action = null;
    }
  }

  /**
   * Works like selectOption, except the picked option goes back to its normal look and is shown
   * disabled rather than selected.
   */
  public void revealSelectedOption(Option item, Runnable endAction) {
    clicked = false;
    Runnable action = endAction;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }

      if (child.getTag() == item) {

        if (child instanceof TextOptionView) {
          TextOptionView optionView = (TextOptionView) child;
          optionView.animateToNormal(action);
          optionView.showDisabled();
        }
        SpringViews.fadeTo(child, SpringViews.getSpringSystem(), 0.80f);
      } else {
        SpringViews.fadeToWithin(child, SpringViews.getSpringSystem(), 1.f, 0.2, action);
      }

      action = null;
    }
  }

  /**
   * 渐隐其他选项
   */
  public void fadeOutOthers(Option item, Runnable endAction) {
    // The picked child springs to alpha 1 and the others to 0.2. endAction rides on whichever
    // visible child comes first, picked or not.
    clicked = false;
    Runnable action = endAction;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }

      if (child.getTag() == item) {
        SpringViews.fadeToWithAction(child, SpringViews.getSpringSystem(), 1.f, action);
      } else {
        SpringViews.fadeToWithAction(child, SpringViews.getSpringSystem(), 0.2f, action);
      }

      action = null;
    }
  }

  /**
   * 渐隐其他选项
   */
  public void dimUnselected(Option item) {
    // GONE children are not skipped here: they also get their alpha set, to 0.35 unless picked.
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getTag() == item) {
        SpringViews.fadeTo(child, SpringViews.getSpringSystem(), 1.f);
      } else {
        SpringViews.fadeTo(child, SpringViews.getSpringSystem(), 0.35f);
      }
    }
  }

  /**
   * Places every visible child 10 dp from the left and below the bottom of the screen. This sets
   * up the start point for slideInChildren.
   */
  public void moveChildrenOffscreen() {
    final int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }

      child.setX(DensityUtils.dpToPx(getContext(), 10));
      // Screen height in pixels, plus the child's measured height, plus 10 px, so even the top
      // edge of the child starts off screen.
      child.setY(getResources().getDisplayMetrics().heightPixels + child.getMeasuredHeight() + 10);
    }
  }

  public void populateOptions() {
    int childCount = getChildCount();
    // More than four children is rejected. Fewer options than children is allowed: the extra
    // children are hidden below.
    if (childCount > MAX_OPTIONS) {
      throw new RuntimeException(String.format("child count max less than %d!", MAX_OPTIONS));
    }

    int size = options.size();
    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      if (i >= size) {
        child.setVisibility(GONE);
        continue;
      }

      Option option = options.get(i);
      child.setVisibility(VISIBLE);
      // TextDisplayable is checked first, so a child that is both a TextDisplayable and a TextView
      // gets its text through setText(String).
      if (child instanceof TextDisplayable) {
        ((TextDisplayable) child).setText(option.getContent());
      } else if (child instanceof TextView) {
        ((TextView) child).setText(option.getContent());
      }
      // The tag is what onClick and every animation method use to find a child's Option.
      child.setTag(option);
      child.setOnClickListener(this);
    }
  }

  /**
   * Each visible child springs from 10 dp left and 268 dp below its laid-out top into its layout
   * position.
   */
  public void slideInChildren(Runnable endAction) {
    final int count = getChildCount();
    boolean actionConsumed = false;
    for (int i = 0; i < count; i++) {
      final View child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }
      SpringAnimator animator = PositionAnimator.create(SpringViews.getSpringSystem())
          .setStart(DensityUtils.dpToPx(getContext(), 10),
              child.getTop() + DensityUtils.dpToPx(getContext(), 268))
          .setEnd(child.getLeft(), child.getTop())
          .setViews(child)
          .setDelay(i * 50);

      // Only the first visible child's animator gets endAction, so it runs once.
      if (!actionConsumed) {
        animator.setRestAction(endAction);
        actionConsumed = true;
      }

      animator
          .setSpringConfig(500, 60, 0.0)
          .start();
    }
  }

  /**
   * 添加option
   */
  public void addOption(Option option) {
    // Throws only when the list already holds more than four options.
    if (options.size() > MAX_OPTIONS) {
      throw new RuntimeException(String.format("max options is %d!", MAX_OPTIONS));
    }
    options.add(option);
  }

  /**
   * feedback true fades the unpicked children to 0 at once. feedback false first disables every
   * visible child and brings it to alpha 1 over 250 ms, then does the same thing. In both cases,
   * the picked child then either slides up by heightSpan (needMove) or runs fadeInView. endAction
   * is attached only to the picked child, so it never runs if no tag matches item.
   */
  public void transitionOptions(final boolean feedback, final Option item,
                                final boolean needMove, final int heightSpan,
                                final Runnable endAction) {
    SpringSystem system = SpringViews.getSpringSystem();
    if (feedback) {
      for (int i = 0; i < getChildCount(); i++) {
        final View child = getChildAt(i);
        if (child.getVisibility() == View.GONE) {
          continue;
        }

        // Elevation 0 on each visible child.
        ViewCompat.setElevation(child, 0);

        if ((Option) child.getTag() != item) {

          AlphaAnimator.create(system)
              .setViews(child)
              .setCurrentValue(child.getAlpha())
              .setSpringConfig(500, 60, 0.0)
              .animateTo(0.0);
        } else {
          // Restores full opacity before the slide or fade, in case an earlier dim left it lower.
          child.setAlpha(1.f);

          if (needMove) {
            slideOutView(child, heightSpan, endAction);
          } else {
            fadeInView(child, endAction);
          }
        }
      }
    } else {
      for (int i = 0; i < getChildCount(); i++) {
        final View child = getChildAt(i);
        if (child.getVisibility() == View.GONE) {
          continue;
        }

        ViewCompat.setElevation(child, 0);
        child.setEnabled(false);

        // Each child gets its own listener, which checks its own tag when its 250 ms alpha
        // animation ends.
        AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            if ((Option) child.getTag() == item) {
              if (needMove) {
                slideOutView(child, heightSpan, endAction);
              } else {
                fadeInView(child, endAction);
              }
            } else {
              SpringViews.fadeTo(child, SpringViews.getSpringSystem(), 0.f);
            }
          }
        };

        child.animate()
            .setDuration(250)
            .alpha(1.f)
            .setListener(listenerAdapter)
            .start();
      }
    }
  }

  /**
   * Visible children are reset to normal, their alpha springs from 0.35, and they are moved into a
   * random new vertical order. onDone runs when the move ends, or at once if no child is visible.
   */
  public void shuffleChildren(final Runnable onDone) {
    List<View> uncheckedOptions = new ArrayList<>();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }
      if (child instanceof TextOptionView) {
        ((TextOptionView) child).showNormal();
      }

      AlphaAnimator.create(SpringViews.getSpringSystem())
          .setViews(child)
          .setSpringConfig(500, 60, 0.0)
          .setCurrentValue(0.35f)
          .start();

      uncheckedOptions.add(getChildAt(i));
    }

    if (uncheckedOptions.isEmpty()) {
      onDone.run();
      return;
    }

    // startTop and margin are read before the shuffle, from the first two visible children in
    // child order. margin is the gap between the first's bottom and the second's top.
    int startTop = uncheckedOptions.get(0).getTop();
    int margin = uncheckedOptions.size() > 1 ? uncheckedOptions.get(1).getTop() - uncheckedOptions
        .get(0).getBottom()
        : 0;

    // A seed from the current time gives a different order on each call.
    long seed = System.nanoTime();
    Collections.shuffle(uncheckedOptions, new Random(seed));

    final List<View> views = uncheckedOptions;
    List<Integer> integers = new ArrayList<>();
    for (int i = 0; i < uncheckedOptions.size(); i++) {
      integers.add(indexOfChild(uncheckedOptions.get(i)));
    }

    // getY includes any translation, so views move from where they are drawn now, not from their
    // layout tops.
    final float[] startYs = new float[uncheckedOptions.size()];

    for (int i = 0; i < uncheckedOptions.size(); i++) {
      startYs[i] = uncheckedOptions.get(i).getY();
    }

    // Target positions: the shuffled views stacked from the first top with the original spacing
    final float[] targetYs = new float[uncheckedOptions.size()];
    // Example with three visible children of heights 100, 80, 100 after the shuffle and margin 10,
    // starting at 0: targets are 0, 110 and 200.
    targetYs[0] = startTop;
    for (int i = 1; i < uncheckedOptions.size(); i++) {
      targetYs[i] = targetYs[i - 1]
          + uncheckedOptions.get(i - 1).getHeight() + margin;
    }

    // The animator gives a fraction from 0 to 1, and each frame interpolates every view linearly
    // from start to target. Only Y is changed; the layout order of children is untouched.
    ValueAnimator va = ValueAnimator.ofFloat(0, 1);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float rate = (float) animation.getAnimatedValue();
        for (int i = 0; i < views.size(); i++) {
          views.get(i).setY(startYs[i] + (targetYs[i] - startYs[i]) * rate);
        }
      }
    });
    va.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        if (onDone != null) {
          onDone.run();
        }
      }
    });
    va.start();
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // A repeat click is still tracked but not reported until one of the selection methods clears
    // the flag.
    if (clicked) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }

    clicked = true;
    Option item = (Option) v.getTag();
    if (listener != null) {
      listener.onOptionSelected(item);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Children exist only after inflation, so options added earlier (including the edit-mode
    // placeholders) are bound here.
    populateOptions();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // When bounds did not change, children keep their previous positions, including any set by the
    // animations.
    if (!changed) {
      return;
    }

    int childCount = getChildCount();

    // Children are stacked from the bottom up
    int bottomAnchor = getMeasuredHeight() - getPaddingBottom();

    int lastMarginBottom = 0;
    // Iterates from the last child, so the last child sits at the bottom and child 0 is at the
    // top.
    for (int i = childCount - 1; i >= 0; i--) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }

      int leftAnchor = getPaddingLeft();

      // The gap above a child is the topMargin of the child below it, and bottom margins are not
      // used. Example: height 300, no padding, two 100 px children, lower topMargin 10: the lower
      // child is at 200 to 300 and the upper at 90 to 190.
      bottomAnchor -= lastMarginBottom;

      int topAnchor = bottomAnchor - child.getMeasuredHeight();

      child.layout(leftAnchor, topAnchor,
          leftAnchor + child.getMeasuredWidth(), topAnchor + child.getMeasuredHeight());

      FrameLayout.LayoutParams layoutParams =
          (FrameLayout.LayoutParams) child.getLayoutParams();
      lastMarginBottom = layoutParams.topMargin;

      bottomAnchor = topAnchor;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int childCount = getChildCount();

    int allChildHeight = 0;
    final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }

      // Every visible child gets an exact width equal to this view's width minus horizontal
      // padding. The parent's height spec is passed through unchanged.
      int widthSpec = MeasureSpec.makeMeasureSpec(
          widthSize - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);

      child.measure(widthSpec, heightMeasureSpec);

      int measuredHeight = child.getMeasuredHeight();

      FrameLayout.LayoutParams layoutParams =
          (FrameLayout.LayoutParams) child.getLayoutParams();

      // Unlike onLayout, both top and bottom margins are counted here.
      allChildHeight += measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    allChildHeight += getPaddingTop() + getPaddingBottom();

    // The height is the smaller of the spec size and the content height. Example: two 100 px
    // children with 10 px top margins and no padding need 220, so a spec size of 200 gives 200.
    int finalHeight = heightSize > allChildHeight ? allChildHeight : heightSize;

    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), finalHeight);
  }

  public void setListener(OptionSelectListener listener) {
    this.listener = listener;
  }

  /**
   * Every child is set, including GONE ones.
   */
  public void setOptionsEnabled(boolean enabled) {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.setEnabled(enabled);
    }
  }

  /**
   * Callback for the Option in the tag of the clicked child.
   */
  public interface OptionSelectListener {

    void onOptionSelected(Option item);
  }
}
