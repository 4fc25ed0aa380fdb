/*
 * Scroll view whose touch input can be turned off at runtime through setTouchable; it starts
 * enabled.
 */
package com.liulishuo.lingochamp.exercise.locating.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HandleTouchScrollView extends ScrollView {

  private boolean touchable = true;

  public HandleTouchScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // When disabled, short-circuit evaluation skips the super call, so neither the children nor
    // the scroll logic sees the event, and false reports it as unhandled.
    return touchable && super.dispatchTouchEvent(ev);
  }

  public void setTouchable(boolean touchable) {
    this.touchable = touchable;
  }
}
