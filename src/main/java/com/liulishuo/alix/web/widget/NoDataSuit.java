/*
 * Empty-state layout that inflates its content into itself and manages two optional tip lines.
 * Both tips start hidden. XML attributes or the setters then give them text and show them.
 * Inflation runs in the constructor before any setter can be called, and the setters rely on the
 * views found there.
 */
package com.liulishuo.alix.web.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.alix.LayoutIds;
import com.liulishuo.alix.Styleable;
import com.liulishuo.alix.ViewIds;

public class NoDataSuit extends LinearLayout {
  private final Context context;
  private TextView tips1View;
  private TextView tips2View;

  public NoDataSuit(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews(attrs);
  }

  private void initViews(AttributeSet attrs) {
    LayoutInflater.from(context).inflate(LayoutIds.noDataLayout, this, true);
    tips1View = findViewById(ViewIds.tips1View);
    tips2View = findViewById(ViewIds.tips2View);
    // Tips stay hidden unless an attribute or a setter gives them text.
    tips1View.setVisibility(GONE);
    tips2View.setVisibility(GONE);

    // A null attribute set leaves both tips hidden.
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, Styleable.noDataAttrs);
      final String tips1 = a.getString(Styleable.tips1Index);
      final String tips2 = a.getString(Styleable.tips2Index);
      // A null or empty attribute value leaves its tip hidden; for example, setting only the
      // second attribute shows only the second line.
      if (!TextUtils.isEmpty(tips1)) {
        tips1View.setText(tips1);
        tips1View.setVisibility(VISIBLE);
      }

      if (!TextUtils.isEmpty(tips2)) {
        tips2View.setText(tips2);
        tips2View.setVisibility(VISIBLE);
      }

      // Returns the typed array to the system; it must not be read after this.
      a.recycle();
    }
  }

  /**
   * Shows the tip even for empty text, unlike the attribute path.
   */
  public void setTips1(String tips) {
    tips1View.setText(tips);
    tips1View.setVisibility(VISIBLE);
  }

  public void setTips2(String tips) {
    tips2View.setText(tips);
    tips2View.setVisibility(VISIBLE);
  }

  /**
   * Takes a string resource id, not literal text; the view resolves it.
   */
  public void setTips1(int tips) {
    tips1View.setText(tips);
    tips1View.setVisibility(VISIBLE);
  }

  public void setTips2(int tips) {
    tips2View.setText(tips);
    tips2View.setVisibility(VISIBLE);
  }
}
