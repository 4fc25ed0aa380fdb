/*
 * A vertical list of feedback lines, each a TextView wrapped in its own FrameLayout.
 * setRightResult and setWrongResult both append items through addItems without clearing them
 * first; clearItems removes them. animateItems then reveals the rows one by one with scale and
 * fade springs. It notifies the listener as each row's scale ends and runs onComplete after the
 * last row's text fades in. updateTexts later replaces row text in place by index.
 */
package com.liulishuo.lingochamp.exercise.base.entity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.facebook.rebound.SpringSystem;

import java.util.List;

import com.liulishuo.ui.utils.ScreenUtils;
import common.TextFormatter;

import res.DialogStyleRes;
import res.FeedbackStyleable;

import animation.ScaleAnimator;
import animation.SpringViews;

public class TextResultFeedbackView extends LinearLayout {

  private int innerPadding;
  private int sidePadding;
  private int edgePadding;

  private int minHeight;
  private Drawable itemBackground;

  public TextResultFeedbackView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    // Fixed paddings in dp: 10 between rows, 15 on the sides, and 20 at the outer edges of the
    // first and last rows.
    innerPadding = ScreenUtils.dpToPx(context, 10);
    sidePadding = ScreenUtils.dpToPx(context, 15);
    edgePadding = ScreenUtils.dpToPx(context, 20);

    // minHeight defaults to 0 when the attribute is absent, and itemBackground may be null.
    TypedArray ta = context.obtainStyledAttributes(attrs, FeedbackStyleable.feedbackView);
    minHeight = ta.getDimensionPixelSize(FeedbackStyleable.feedbackView_minHeight, 0);
    itemBackground = ta.getDrawable(FeedbackStyleable.feedbackView_itemBackground);
    ta.recycle();

    setOrientation(VERTICAL);
  }

  private void addItems(List<FeedbackItem> items) {
    final int size = items.size();
    for (int i = 0; i < size; i++) {
      FeedbackItem item = items.get(i);
      TextView textView = new TextView(getContext());
      textView.setText(TextFormatter.format(item.toString()));
      TextViewCompat.setTextAppearance(textView, DialogStyleRes.feedbackText);
      // Each row gets its own mutated copy of the background from its constant state, so changing
      // one row's drawable leaves the others alone. Without a constant state, the same instance is
      // shared.
      textView.setBackground(itemBackground == null || itemBackground.getConstantState() == null
          ? itemBackground : itemBackground.getConstantState().newDrawable().mutate());
      // Set after the text appearance, so 18 overrides any size from that style.
      textView.setTextSize(18);
      int topPadding = i == 0 ? edgePadding : innerPadding;
      // Applied as bottom padding despite the name. A single item gets 20 dp both above and below.
      int bottomMargin = i == size - 1 ? edgePadding : innerPadding;
      textView.setPadding(sidePadding, topPadding, sidePadding, bottomMargin);
      textView.setGravity(Gravity.CENTER_VERTICAL);
      textView.setMinHeight(minHeight);
      // The tag lets animateItems hand the FeedbackItem back to the listener.
      textView.setTag(item);
      FrameLayout frameLayout = new FrameLayout(getContext());
      frameLayout.addView(
          textView,
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      addView(frameLayout);
    }

    requestLayout();
  }

  /**
   * Expects every child to be a ViewGroup whose first child is a TextView, as built by addItems.
   * With no children, onComplete never runs.
   */
  public void animateItems(final SpringSystem system, final FeedbackItemListener listener, final Runnable onComplete) {
    final int count = getChildCount();
    for (int i = 0; i < count; i++) {
      final ViewGroup viewGroup =
          (ViewGroup) getChildAt(i);
      final TextView textView = (TextView) viewGroup.getChildAt(0);
      // Both the wrapper and the text start invisible so nothing shows before its delayed fade.
      viewGroup.setAlpha(0);
      textView.setAlpha(0);
      final int index = i;
      post(new Runnable() {
        @Override
        public void run() {
          // Items appear one after another, 2 seconds apart
          ScaleAnimator
              .create(system)
              .setSpringConfig(600, 60, 0.0)
              .setEndAction(new Runnable() {
                @Override
                public void run() {
                  // Makes this whole view visible as each row's scale ends.
                  setVisibility(VISIBLE);
                  Object tag = textView.getTag();
                  if (tag instanceof FeedbackItem) {
                    listener.onItemShown((FeedbackItem) tag);
                  }
                }
              })
              .setDelay(index * 2000 + 300)
              .setViews(viewGroup)
              .setCurrentValue(0.5f)
              .start();

          // Row i's wrapper fades in at i*2000+300 ms and its text at i*2000+500 ms. For row 2,
          // that is 4300 and 4500 ms.
          SpringViews.fadeInWithDelay(viewGroup, system, index * 2000 + 300, null);

          // Only the last row's text fade carries onComplete.
          if (index == count - 1) {
            SpringViews.fadeInWithDelay(textView, system, index * 2000 + 500, onComplete);
          } else {
            SpringViews.fadeInWithDelay(textView, system, index * 2000 + 500, null);
          }
        }
      });
    }
  }

  public void playEntrance(SpringSystem system, Runnable endAction) {
    // Delegates to SpringViews.fadeOutWithAction on this whole view.
    SpringViews.fadeOutWithAction(this, system, endAction);
  }

  public void clearItems() {
    removeAllViews();
  }

  /**
   * Only the first min(child count, texts.size()) rows change. Extra texts are ignored, and extra
   * rows keep their old text.
   */
  public void updateTexts(List<CharSequence> texts) {
    final int cc = getChildCount();
    for (int i = 0; i < cc; i++) {
      ViewGroup groupView = (ViewGroup) getChildAt(i);
      TextView textView = (TextView) groupView.getChildAt(0);
      if (i < texts.size()) {
        CharSequence text = texts.get(i);
        textView.setText(TextFormatter.format(text.toString()));
      }
    }
  }

  public void setRightResult(List<FeedbackItem> list) {
    addItems(list);
  }

  public void setWrongResult(List<FeedbackItem> list) {
    addItems(list);
  }


  public interface FeedbackItemListener {
    void onItemShown(FeedbackItem item);
  }

  /**
   * addItems shows toString(), which is just the text. The correct flag is not read in this class.
   */
  public static class FeedbackItem {
    public CharSequence text;
    public boolean correct;

    public FeedbackItem(CharSequence text, boolean correct) {
      this.text = text;
      this.correct = correct;
    }

    @Override
    public String toString() {
      return text.toString();
    }
  }
}
