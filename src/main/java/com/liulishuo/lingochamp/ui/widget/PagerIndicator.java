/*
 * Page indicator drawn either as a row of dot images or, when module is not 1, as one centred
 * "current/total" text. XML attributes set the spacing, count, dot drawable, size and starting
 * selection, and the constructor builds the views from them. rebuildIndicator replaces all
 * children, and setIndicator marks the current page using 1-based positions.
 */
package com.liulishuo.lingochamp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.center.DrawableResources;
import app.center.StyleableRes;

import java.util.ArrayList;
import java.util.List;

import app.density.DensityUtils;

public class PagerIndicator extends LinearLayout {

    private int indicateNum = 0;
    private Context context;
    private int dotSpacing = 10;
    private List<View> dots;
    private int dotSize;

    /**
     * 1 means dot mode, any other value text mode; it is only read when views are rebuilt or a
     * position is set, so change it before rebuildIndicator.
     */
    private int module = 1;
    private TextView indicatorText;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dots = new ArrayList<>();
        dotSize = 10;
        this.context = context;
        int selectIndex = 0;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes.PAGER_INDICATOR);
            // getDimension returns pixels as a float and the cast drops the fraction; the default
            // 10 is in pixels.
            dotSpacing = (int) array.getDimension(StyleableRes.PAGER_INDICATOR_SPACING, 10);
            indicateNum = array.getInteger(StyleableRes.PAGER_INDICATOR_NUM, 0);
            int resId = array.getResourceId(StyleableRes.PAGER_INDICATOR_DOT_RES, 0);
            selectIndex = array.getInteger(StyleableRes.PAGER_INDICATOR_SELECTED, 0);
            dotSize = array.getDimensionPixelSize(StyleableRes.PAGER_INDICATOR_DOT_SIZE, 10);
            array.recycle();

            // Without a dot drawable attribute the default dot resource is used through
            // setIndicateNum.
            if (resId > 0) {
                rebuildIndicator(indicateNum, resId);
            } else {
                setIndicateNum(indicateNum);
            }

        } else {
            setIndicateNum(indicateNum);
        }

        // The default selection 0 falls outside the 1-based range, so unless the XML sets one, no
        // dot starts selected.
        setIndicator(selectIndex);

    }

    private void addDot(int resId) {
        ImageView dotView = new ImageView(context);
        dotView.setLayoutParams(new LayoutParams(dotSize, dotSize));
        dotView.setScaleType(ImageView.ScaleType.FIT_XY);
        dotView.setImageResource(resId);
        LayoutParams layoutParams = (LayoutParams) dotView.getLayoutParams();
        // Every dot, the last included, gets a right margin of dotSpacing, so the row ends with
        // trailing space.
        layoutParams.setMargins(0, 0, dotSpacing, 0);
        dots.add(dotView);
        addView(dotView);
    }

    /**
     * Clears all children and the dot list before building, so repeated calls never stack views; a
     * count of 0 in dot mode leaves the indicator empty.
     */
    public void rebuildIndicator(int num, int resID){
         removeAllViews();
         dots.clear();
         indicateNum = num;
         if(module==1){
             for(int i = 0; i < num; ++i){
                 addDot(resID);
             }
         }else{
             indicatorText = new TextView(context);
             indicatorText.setLayoutParams( new LayoutParams(dotSize, dotSize));
             indicatorText.setGravity(Gravity.CENTER);
             // Text size is 10 dp converted to pixels so it scales with screen density.
             indicatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(getContext(), 10));
             indicatorText.setTextColor(Color.WHITE);
             addView(indicatorText);
         }
    }

    public int getIndicateNums() {
        return indicateNum;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setIndicateNum(int indicateNum) {
        rebuildIndicator(indicateNum, DrawableResources.dot);
    }

    public void setIndicator(int position) {
        if (module == 1) {
            // Positions run from 1 to the dot count; e.g. with 3 dots, position 2 selects
            // dots.get(1), while 0 or 4 change nothing.
            if (position > dots.size() || position <= 0) {
                return;
            }
            for (View dot : dots) {
                dot.setSelected(false);
            }
            dots.get(position - 1).setSelected(true);
        } else {
            if (indicatorText != null) {
                // Shows e.g. "2/5" for position 2 of 5; nothing happens unless text mode has built
                // indicatorText.
                indicatorText.setText(String.format("%d/%d", position, indicateNum));
            }
        }
    }

    public void setModule(int module) {
        this.module = module;
    }
}
