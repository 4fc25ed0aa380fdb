/*
 * Single-line edit text that takes a fixed 60 dp width while empty and its normal measured width
 * once it has text.
 */
package com.liulishuo.lingochamp.exercise.base.entity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.density.DensityUtils;
public class WordEditText extends AppCompatEditText {

  /**
   * 最小宽度
   */
  private int minWidth;

  public WordEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    setSingleLine();
    minWidth = DensityUtils.dpToPx(getContext(), 60);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (TextUtils.isEmpty(getText())) {
      // The width is forced after the normal measure and ignores the width spec. The height from
      // super is kept.
      setMeasuredDimension(minWidth, getMeasuredHeight());
    }
  }
}
