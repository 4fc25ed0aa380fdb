/*
 * Linear layout with centred content that shows a performance label and a coin count, both
 * inflated from one layout into this view and looked up once at construction.
 */
package com.liulishuo.lingochamp.exercise.present;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.LayoutIds;
import res.ViewIds;

public class GotCoinsPresentView extends LinearLayout {

  private TextView performanceView;
  private TextView coinCountView;

  public GotCoinsPresentView(Context context, AttributeSet attr) {
    this(context, attr, -1);
  }

  public GotCoinsPresentView(Context context, AttributeSet attr, int defStyle) {
    super(context, attr, defStyle);
    // Inflates into this layout, so the two lookups below search the added children.
    LayoutInflater.from(context).inflate(LayoutIds.view_got_coins_present, this);

    performanceView = (TextView) findViewById(ViewIds.performance_text);
    coinCountView = (TextView) findViewById(ViewIds.coin_count_text);

    setGravity(Gravity.CENTER);
  }

  //  ===============================================   customization    ===============================================

  private void setCoinCount(int coins) {
    // A plus sign followed by the count, e.g. 3 gives "+3"; String.format uses the default locale,
    // so its digits follow that locale.
    String text = String.format("+%d", coins);
    coinCountView.setText(text);
  }

  private void setPerformance(String performance) {
    performanceView.setText(performance);
  }

  /**
   * Every call shows a coin count of 1 and the performance text "Nice".
   */
  public void setScore(int score) {
    setCoinCount(1);
    setPerformance("Nice");
  }
}
