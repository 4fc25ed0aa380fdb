/*
 * Rounded image card that reports flings: at construction it installs its own FlingTouchListener
 * as the touch listener, and setFlingListener only passes a callback through to that listener.
 */
package com.liulishuo.lingochamp.exercise.match.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.liulishuo.lingochamp.exercise.base.ui.view.widget.AutoAdapterRoundImageView;

public class SwipeCard extends AutoAdapterRoundImageView {

  private FlingTouchListener touchListener;

  public SwipeCard(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SwipeCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Both constructors reach this, so the listener exists before setFlingListener can be called.
    initTouchListener();
  }

  private void initTouchListener() {
    touchListener = new FlingTouchListener();
    setOnTouchListener(touchListener);
  }

  //  ===============================================   customization    ===============================================

  public void setFlingListener(FlingTouchListener.FlingCallback callback) {
    // Only the callback changes; a later setOnTouchListener on this view would replace the fling
    // listener, and callbacks set here would stop firing.
    touchListener.setFlingCallback(callback);
  }
}
