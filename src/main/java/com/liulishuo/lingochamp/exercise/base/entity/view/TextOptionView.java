/*
 * Shows an answer option as auto-resizing text with three backgrounds: normal, selected and
 * disabled. setBack pairs each background with its text colour, white for selected and the themed
 * option colour otherwise. After inflation, its height is capped at a fraction of the screen
 * height.
 */
package com.liulishuo.lingochamp.exercise.base.entity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.liulishuo.lingochamp.ui.widget.AutoResizeTextView;
import com.liulishuo.ui.utils.DrawUtils;

import com.liulishuo.ui.utils.ScreenUtils;

import res.ResourceKeys;
import app.res.DimenIds;
import res.DrawableIds;

import animation.SpringViews;

public class TextOptionView extends AutoResizeTextView implements TextDisplayable {
    private static final int normalBackground = DrawableIds.optionNormal;
    private static final int selectedBackground = DrawableIds.optionSelected;
    private static final int disabledBackground = DrawableIds.optionDisabled;

    public TextOptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the ratio as a float resource and falls back to 0.12 on any failure; on a 2000px-high
     * screen, that fallback caps the view at 240px.
     */
    private void applyMaxHeight() {
        float ratio;
        try {
            TypedValue floatResValue = new TypedValue();
            getResources().getValue(DimenIds.optionMaxHeightRatio, floatResValue, true);
            ratio = floatResValue.getFloat();
        } catch (Exception e) {
            ratio = 0.12f;
            e.printStackTrace();
        }
        setMaxHeight((int) (ScreenUtils.getScreenHeight() * ratio));
    }

    public void showNormal() {
        setBack(normalBackground);
    }

    /**
     * Only springs the view; the background and text colour stay as they are until setBack or
     * showNormal is called.
     */
    public void animateToNormal(Runnable callback) {
        SpringViews.animateDeselect(this, SpringViews.getSpringSystem(), callback);
    }

    public void animateToSelected(Runnable callback) {
        // The selected background and white text are applied at once, while the spring animation
        // is still running.
        SpringViews.animateSelect(this, SpringViews.getSpringSystem(), callback);
        setBack(selectedBackground);
    }

    public void showSelected() {
        setBack(selectedBackground);
    }

    public void showDisabled() {
        // Bypasses setBack, so disabled options get white text instead of the themed colour.
        setTextColor(0xffffffff);
        setBackgroundResource(disabledBackground);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyMaxHeight();
    }

    public void setBack(@DrawableRes int backResId) {
        if (backResId == selectedBackground) {
            setTextColor(0xFFFFFFFF);
        } else {
            setTextColor(DrawUtils.INSTANCE.getColor(ResourceKeys.optionTextColor));
        }
        setBackgroundResource(backResId);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
    }

}
