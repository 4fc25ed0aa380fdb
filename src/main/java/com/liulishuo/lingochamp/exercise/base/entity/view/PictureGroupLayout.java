/*
 * Lays out up to three image children in one of three ways: one alone in the centre, two side by
 * side, or two side by side above a third centred below them, with an 8dp gap between them.
 * Callers queue paths with addImage, and updateImages then decides which children are visible and
 * binds the paths to them. updateImages runs once from onFinishInflate, so paths added later show
 * only after another updateImages call. The number of queued paths chooses single or multi mode in
 * onMeasure and onLayout, while the number of visible children sets the size limits.
 */
package com.liulishuo.lingochamp.exercise.base.entity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.rebound.SpringSystem;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import animation.AlphaAnimator;
import animation.ScaleAnimator;

import res.DrawableIds;

import app.density.DensityUtils;
public class PictureGroupLayout extends FrameLayout {
    /**
     * Gap in pixels between images and between the two rows, converted from 8dp in each
     * constructor.
     */
    final int spacing;
    /**
     * Holds at most three entries because addImage drops further ones; the value "empty" stands
     * for the placeholder drawable instead of a loaded image.
     */
    private List<String> imagePaths = new ArrayList<>(3);

    public PictureGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DensityUtils.dpToPx(getContext(), 8);
        initPlaceholders();
    }

    public PictureGroupLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        spacing = DensityUtils.dpToPx(getContext(), 8);
        initPlaceholders();
    }

    /**
     * Springs a visible view from 64% scale and zero alpha up to full size and opacity; views that
     * are GONE are left untouched.
     */
    private void animateView(SpringSystem springSystem, View view) {
        if (view.getVisibility() == GONE) {
            return;
        }

        ScaleAnimator.create(springSystem)
                .setViews(view)
                .setSpringConfig(500, 23, 0.0)
                .setCurrentValue(0.64f)
                .animateTo(1f);
        AlphaAnimator.create(springSystem)
                .setViews(view)
                .setSpringConfig(500, 23, 0.0)
                .setCurrentValue(0)
                .animateTo(1);
    }

    private void initPlaceholders() {
        // Gives the layout editor three placeholder paths so it previews the three-image
        // arrangement.
        if (isInEditMode()) {
            imagePaths.add("empty");
            imagePaths.add("empty");
            imagePaths.add("empty");
        }
    }

    private int getVisibleCount() {
        int count = getChildCount();
        int visibleCount = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                visibleCount++;
            }
        }
        return visibleCount;
    }

    /**
     * Children are filtered by visibility here, while extra views are filtered inside animateView,
     * so no GONE view is animated.
     */
    public void animateViews(SpringSystem springSystem, View... extraViews) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            animateView(springSystem, childView);
        }

        if (extraViews != null) {
            for (View v : extraViews) {
                animateView(springSystem, v);
            }
        }
    }

    /**
     * Also true when no path has been added, so an empty group is measured and laid out in single
     * mode.
     */
    public boolean hasSingleImage() {
        return imagePaths.size() <= 1;
    }

    /**
     * Works in two passes: the first sets each child's visibility, then the second hands out paths
     * in order to the children left visible.
     */
    public void updateImages() {
        if (getChildCount() > 3) {
            throw new RuntimeException(String.format("mac pic counts must less %d ?", 3));
        }
        int childCount = getChildCount();
        // In single mode only the last child stays visible. With one path and three children,
        // child 2 shows path 0 and children 0 and 1 are GONE.
        if (hasSingleImage() && childCount > 1) {
            int singleVisibleIndex = childCount - 1;
            getChildAt(singleVisibleIndex).setVisibility(VISIBLE);
            for (int i = 0; i < singleVisibleIndex; i++) {
                getChildAt(i).setVisibility(GONE);
            }
        } else {
            // With two paths and three children, children 0 and 1 become visible and child 2
            // becomes GONE.
            for (int i = childCount - 1; i >= 0; i--) {
                View view = getChildAt(i);
                if (i >= imagePaths.size()) {
                    view.setVisibility(GONE);
                } else {
                    view.setVisibility(VISIBLE);
                }
            }
        }

        // Stops when either children or paths run out; with no paths, nothing is bound even though
        // one child stays visible.
        for (int i = 0, imageIndex = 0; i < childCount && imageIndex < imagePaths.size(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (imageView.getVisibility() != GONE) {
                String picUrl = imagePaths.get(imageIndex++);
                if (picUrl.equals("empty")) {
                    imageView.setImageResource(DrawableIds.placeholderImage);
                } else {
                    ImageLoader.load(imageView, picUrl);
                }
            }
        }
        requestLayout();
    }

    /**
     * Extra paths are logged and dropped rather than replacing earlier ones.
     */
    public void addImage(String path) {
        if (imagePaths.size() >= 3) {
            Log.e("McqImageGroup", "Error, imageSize > = 3");
            return;
        }
        imagePaths.add(path);
    }

    /**
     * Unlike the children, extra views are made transparent whatever their visibility.
     */
    public void hideViews(View... extraViews) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            childView.setAlpha(0);
        }

        if (extraViews != null) {
            for (View v : extraViews) {
                v.setAlpha(0);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateImages();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int widthSize = right - left - getPaddingLeft() - getPaddingRight();
        int heightSize = bottom - top - getPaddingTop() - getPaddingBottom();
        boolean hasSingle = hasSingleImage();
        int visibleCounts = getVisibleCount();
        // In single mode every visible child is centred inside the padded area.
        if (hasSingle) {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                int childL = widthSize / 2 - child.getMeasuredWidth() / 2 + getPaddingLeft();
                int childR = childL + child.getMeasuredWidth();
                int childT = heightSize / 2 - child.getMeasuredHeight() / 2 + getPaddingTop();
                int childB = childT + child.getMeasuredHeight();
                child.layout(childL, childT, childR, childB);
            }
            return;
        }

        int resizedHeight = 0;
        int finishedWidth = 0;
        int finishedHeight = 0;
        // layoutStep counts only visible children, so GONE children do not take a slot, and any
        // visible child past the third is not positioned.
        for (int i = 0, layoutStep = 1; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (layoutStep == 1) {
                // The block height is one row for two images and two rows plus the gap for three;
                // the first row's top is placed so that the whole block is centred vertically.
                resizedHeight = visibleCounts == 2 ? child.getMeasuredHeight() : child.getMeasuredHeight() * 2 + spacing;
                // Puts the first image's right edge half a gap left of centre. With a padded width
                // of 1000, a child width of 400 and a spacing of 16, it spans 92 to 492, and the
                // second image then spans 508 to 908.
                int childL = widthSize / 2 - child.getMeasuredWidth() - spacing / 2 + getPaddingLeft();
                int childR = childL + child.getMeasuredWidth();
                int childT = heightSize / 2 - resizedHeight / 2 + getPaddingTop();
                int childB = childT + child.getMeasuredHeight();
                child.layout(childL, childT, childR, childB);
                layoutStep++;
                finishedWidth = childR;
                finishedHeight = childT;
            } else if (layoutStep == 2) {
                int childL = finishedWidth + spacing;
                int childR = childL + child.getMeasuredWidth();
                int childT = finishedHeight;
                int childB = childT + child.getMeasuredHeight();
                child.layout(childL, childT, childR, childB);
                layoutStep++;
            } else if (layoutStep == 3) {
                int childL = widthSize / 2 - child.getMeasuredWidth() / 2 + getPaddingLeft();
                int childR = childL + child.getMeasuredWidth();
                // The third row starts one image height plus the gap below the first row's top.
                int childT = finishedHeight + child.getMeasuredHeight() + spacing;
                int childB = childT + child.getMeasuredHeight();
                child.layout(childL, childT, childR, childB);
                layoutStep++;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();

        boolean hasSingle = hasSingleImage();
        // Base image size in dp: 255x174 for a single image, 160x109 per image otherwise.
        float imageWidthInDpi = hasSingle ? 255 : 160;
        float imageHeightInDpi = hasSingle ? 174 : 109;
        int boundWidth = DensityUtils.dpToPx(getContext(), imageWidthInDpi);
        int boundHeight = DensityUtils.dpToPx(getContext(), imageHeightInDpi);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize;
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == View.MeasureSpec.UNSPECIFIED) {
            // With no height limit, MAX_VALUE lets only the width limit apply, and the final
            // height falls back to the images' own height.
            heightSize = Integer.MAX_VALUE;
        } else {
            heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        }

        int items = getVisibleCount();
        int widthLimit;
        int heightLimit;
        switch (items) {
            case 1:
                // One image may take 65% of the width; with two or three, each may take 40%, and
                // with three each row also gets half of the height that is left after the gap. Any
                // other visible count gives zero limits.
                widthLimit = (int) (widthSize * 0.65f);
                heightLimit = heightSize;
                break;
            case 2:
                widthLimit = (int) (widthSize * 0.4f);
                heightLimit = heightSize;
                break;
            case 3:
                widthLimit = (int) (widthSize * 0.4f);
                heightLimit = (heightSize - spacing) / 2;
                break;
            default:
                widthLimit = heightLimit = 0;
                break;
        }
        // bounds[0] and bounds[1] become the exact width and height of every visible child.
        int[] bounds = DensityUtils.fitSize(boundWidth, boundHeight, widthLimit, heightLimit);

        // resize images
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            int measureWidth = bounds[0];
            int measureHeight = bounds[1];
            childView.measure(View.MeasureSpec.makeMeasureSpec(measureWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(measureHeight, View.MeasureSpec.EXACTLY));
        }

        int minHeightSize = bounds[1];
        if (items == 3) {
            minHeightSize = bounds[1] * 2 + spacing;
        }
        // The height is the smaller of the available height and the content height, which is one
        // image row, or two rows plus the gap for three images; the width always takes the full
        // spec size.
        int limitedHeight = heightSize > minHeightSize ? minHeightSize : heightSize;
        setMeasuredDimension(widthSize, limitedHeight);
    }
}
