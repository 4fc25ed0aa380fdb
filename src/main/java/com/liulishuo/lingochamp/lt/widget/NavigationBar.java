/*
 * Custom toolbar built on RelativeLayout. It inflates its own layout, binds the start, title and
 * end child views, and applies XML attributes for icons, end text, title, title color and divider
 * color. The icon, end text and title setters hide their view on null or empty input. They then
 * post a width update that sizes the title to the screen width minus any side container holding
 * visible children. The update is posted because container widths are only known after measuring.
 */
package com.liulishuo.lingochamp.lt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.common.ColorIds;
import app.common.IdRes2;
import app.res.LayoutRes;
import app.common.StyleableIds;

import app.util2.BitmapHelper;

public class NavigationBar extends RelativeLayout {
    private View dividerView;
    private TextView startTextView;
    private TextView endTextView;
    private ImageView startMainIconView;
    private ImageView startSubIconView;
    private ImageView endMainIconView;
    private ImageView endSubIconView;
    private TextView titleView;
    private ViewGroup startContainer;
    private ViewGroup endContainer;

    /**
     * This is the only constructor and it takes an AttributeSet. All setup, including child
     * lookup, happens in applyAttributes before any setter can be called.
     */
    public NavigationBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.applyAttributes(context, attrs);
    }

    /**
     * Must run after the layout has been inflated into this view. The setters use these fields
     * without null checks.
     */
    private void bindViews() {
        this.titleView = this.findViewById(IdRes2.title);
        this.startMainIconView = this.findViewById(IdRes2.startMainIcon);
        this.startSubIconView = this.findViewById(IdRes2.startSubIcon);
        this.startTextView = this.findViewById(IdRes2.startText);
        this.endMainIconView = this.findViewById(IdRes2.endMainIcon);
        this.endSubIconView = this.findViewById(IdRes2.endSubIcon);
        this.endTextView = this.findViewById(IdRes2.endText);
        this.dividerView = this.findViewById(IdRes2.divider);
        this.startContainer = this.findViewById(IdRes2.startContainer);
        this.endContainer = this.findViewById(IdRes2.endContainer);
    }

    /**
     * Example: with a 1080 px screen, a start container 120 px wide with 16 px padding on each
     * side and one visible child, and an end container with no visible child, the title width is
     * 1080 - (120 + 16 + 16) - 0 = 928 px.
     */
    private void adjustTitleWidth() {
        int leftWidth = 0;
        int rightWidth = 0;

        // A container counts only when at least one child is VISIBLE. If its children are all GONE
        // or INVISIBLE, it adds zero even when it still has a width.
        if (countVisibleChildren(startContainer) != 0) {
            leftWidth = startContainer.getWidth() + startContainer.getPaddingLeft() + startContainer.getPaddingRight();
        }

        if (countVisibleChildren(endContainer) != 0) {
            rightWidth = endContainer.getWidth() + endContainer.getPaddingLeft() + endContainer.getPaddingRight();
        }

        // Uses the screen width rather than this view's width, so a bar narrower than the screen
        // still gives the title a screen-based width.
        int width = BitmapHelper.INSTANCE.getScreenWidth() - leftWidth - rightWidth;
        ViewGroup.LayoutParams params = titleView.getLayoutParams();
        params.width = width;
        titleView.setLayoutParams(params);
        // Asks for a new measure and layout pass so the new title width takes effect.
        this.requestLayout();
    }

    /**
     * Returns 0 for a null group, so a layout without one of the containers is treated as empty.
     */
    private int countVisibleChildren(ViewGroup group) {
        if (group == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Inflation comes first, because bindViews and the default title color below both read the
        // inflated children.
        RelativeLayout.inflate(context, LayoutRes.navigationBar, this);
        this.bindViews();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.NavigationBar);
        Drawable startIcon = typedArray.getDrawable(StyleableIds.NavigationBar_startMainIcon);
        Drawable endIcon = typedArray.getDrawable(StyleableIds.NavigationBar_endMainIcon);
        String endTextString = typedArray.getString(StyleableIds.NavigationBar_endText);
        String titleString = typedArray.getString(StyleableIds.NavigationBar_title);
        // This color resource is the divider color when the XML gives no dividerColor.
        @ColorInt int defaultDividerColor = ContextCompat.getColor(context, ColorIds.colorId);
        @ColorInt int dividerColor = typedArray.getColor(StyleableIds.NavigationBar_dividerColor, defaultDividerColor);
        // The default title color is whatever the inflated layout sets, so leaving out titleColor
        // keeps the layout's color.
        @ColorInt int defaultTitleColor = this.titleView.getCurrentTextColor();
        int titleColor = typedArray.getColor(StyleableIds.NavigationBar_titleColor, defaultTitleColor);
        // Recycled before the setters run, since every needed value has already been copied out.
        typedArray.recycle();

        // Null icons and null or empty strings hide the matching views, so attributes left out of
        // the XML leave those views GONE. Each of these four setters posts its own width update.
        this.setEndMainIcon(endIcon);
        this.setStartMainIcon(startIcon);
        this.setEndText(endTextString);
        this.setTitle(titleString);
        this.setTitleColor(titleColor);
        this.setDividerColor(dividerColor);
    }

    /**
     * Posting runs the calculation after the pending layout, when container widths are measured.
     * Several setters in a row each queue an update, and each one recomputes from the state at the
     * time it runs.
     */
    private void scheduleWidthUpdate() {
        post(new Runnable() {
            @Override
            public void run() {
                NavigationBar.this.adjustTitleWidth();
            }
        });
    }

    /**
     * Returns the last drawable set, even while the view is GONE, because a null icon only hides
     * the view and does not clear it.
     */
    public Drawable getEndMainIcon() {
        return this.endMainIconView.getDrawable();
    }

    public ImageView getEndMainIconView() {
        return this.endMainIconView;
    }

    public void setDividerColor(int color) {
        dividerView.setBackgroundColor(color);
    }

    public void setEndMainIcon(Drawable icon) {
        if (icon != null) {
            endMainIconView.setImageDrawable(icon);
            endMainIconView.setVisibility(View.VISIBLE);
        } else {
            endMainIconView.setVisibility(View.GONE);
        }
        this.scheduleWidthUpdate();
    }

    public void setEndMainIconClickListener(OnClickListener l) {
        this.endMainIconView.setOnClickListener(l);
    }

    /**
     * Changes visibility without posting a width update, so the title keeps its old width until
     * one of the icon, text or title setters runs.
     */
    public void setEndMainIconVisible(int visibility) {
        endMainIconView.setVisibility(visibility);
    }

    public void setEndSubIconClickListener(OnClickListener l) {
        this.endSubIconView.setOnClickListener(l);
    }

    /**
     * Null or empty text hides the end text as GONE. Otherwise it is shown, and in both cases the
     * title width is recomputed afterwards.
     */
    public void setEndText(String text) {
        endTextView.setText(text);
        if (TextUtils.isEmpty(text)) {
            endTextView.setVisibility(View.GONE);
        } else {
            endTextView.setVisibility(View.VISIBLE);
        }
        this.scheduleWidthUpdate();
    }

    public void setEndTextClickListener(OnClickListener l) {
        endTextView.setOnClickListener(l);
    }

    /**
     * Takes a color resource id, unlike setTitleColor, which takes a resolved color int. The id is
     * resolved with no theme.
     */
    public void setEndTextColor(@ColorRes int colorId) {
        @ColorInt int color = ResourcesCompat.getColor(this.getResources(), colorId, null);
        endTextView.setTextColor(color);
    }

    public void setStartMainIcon(Drawable icon) {
        if (icon != null) {
            startMainIconView.setImageDrawable(icon);
            startMainIconView.setVisibility(View.VISIBLE);
        } else {
            startMainIconView.setVisibility(View.GONE);
        }
        this.scheduleWidthUpdate();
    }

    public void setStartMainIconClickListener(OnClickListener l) {
        this.startMainIconView.setOnClickListener(l);
    }

    public void setStartSubIconClickListner(OnClickListener l) {
        this.startSubIconView.setOnClickListener(l);
    }

    public void setStartTextClickListener(OnClickListener l) {
        this.startTextView.setOnClickListener(l);
    }

    /**
     * The text is set first. Then null or empty text hides the title as GONE, and any other text
     * makes it visible.
     */
    public void setTitle(String string) {
        titleView.setText(string);
        if (TextUtils.isEmpty(string)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        this.scheduleWidthUpdate();
    }

    public void setTitleColor(@ColorInt int color) {
        this.titleView.setTextColor(color);
    }

    /**
     * Resolves the string resource and uses the String overload, so the same hide and width-update
     * rules apply.
     */
    public void setTitle(@StringRes int resId) {
        setTitle(this.getContext().getString(resId));
    }
}
