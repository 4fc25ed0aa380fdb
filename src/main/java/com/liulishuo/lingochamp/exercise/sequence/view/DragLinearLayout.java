package com.liulishuo.lingochamp.exercise.sequence.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

/**
 * A vertical list whose children can be dragged by their handles into a new order. While a child
 * is dragged it follows the finger; when its middle passes a neighbour's middle the two swap
 * places, and the swap is reported.
 */
public class DragLinearLayout extends LinearLayout {

    public interface DraggingListener {
        void onDragStart(View dragView);

        void onDragEnd();

        void onDrop(View dropped);

        void onDragRemoved(View removed);
    }

    public interface OnViewSwapListener {
        void onSwap(View firstView, int firstPosition, View secondView, int secondPosition);
    }

    public interface OnViewShuffleListener {
        void onShuffle(List<Integer> suggestedSwaps);
    }

    private DraggingListener draggingListener;
    private OnViewSwapListener swapListener;
    private OnViewShuffleListener shuffleListener;
    private ScrollView containerScrollView;
    private float scaleWhenDrag = 1.0f;
    private boolean dragEnabled = true;

    private View dragView;
    private float downY;

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDraggingListener(DraggingListener listener) {
        draggingListener = listener;
    }

    public void setOnViewSwapListener(OnViewSwapListener listener) {
        swapListener = listener;
    }

    public void setOnViewShuffleListener(OnViewShuffleListener listener) {
        shuffleListener = listener;
    }

    public void setContainerScrollView(ScrollView scrollView) {
        containerScrollView = scrollView;
    }

    public void setScaleWhenDrag(float scale) {
        scaleWhenDrag = scale;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Adds child; pressing dragHandle starts dragging it. */
    @SuppressLint("ClickableViewAccessibility")
    public void addDragView(final View child, View dragHandle) {
        addView(child);
        dragHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!dragEnabled) {
                    return false;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startDrag(child, event.getRawY());
                    return true;
                }
                return dragView == child && onDragEvent(event);
            }
        });
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        if (draggingListener != null) {
            draggingListener.onDragRemoved(view);
        }
    }

    /** Springs every option back to rest (no offset, full size), then runs endAction. */
    public void resetWithAnimation(Runnable endAction) {
        if (getChildCount() == 0) {
            if (endAction != null) endAction.run();
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            android.view.ViewPropertyAnimator animator = getChildAt(i).animate().translationY(0).scaleX(1f).scaleY(1f);
            if (i == getChildCount() - 1 && endAction != null) animator.withEndAction(endAction);
        }
    }

    private void startDrag(View child, float rawY) {
        dragView = child;
        downY = rawY;
        child.setScaleX(scaleWhenDrag);
        child.setScaleY(scaleWhenDrag);
        if (containerScrollView != null) {
            containerScrollView.requestDisallowInterceptTouchEvent(true);
        }
        if (draggingListener != null) {
            draggingListener.onDragStart(child);
        }
    }

    private boolean onDragEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragView.setTranslationY(event.getRawY() - downY);
                swapIfPassed();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View dropped = dragView;
                dragView = null;
                dropped.setTranslationY(0);
                dropped.setScaleX(1f);
                dropped.setScaleY(1f);
                if (draggingListener != null) {
                    draggingListener.onDragEnd();
                    draggingListener.onDrop(dropped);
                }
                return true;
            default:
                return false;
        }
    }

    private void swapIfPassed() {
        int index = indexOfChild(dragView);
        float middle = dragView.getTop() + dragView.getTranslationY() + dragView.getHeight() / 2f;
        int target = -1;
        if (index > 0) {
            View above = getChildAt(index - 1);
            if (middle < above.getTop() + above.getHeight() / 2f) target = index - 1;
        }
        if (target < 0 && index < getChildCount() - 1) {
            View below = getChildAt(index + 1);
            if (middle > below.getTop() + below.getHeight() / 2f) target = index + 1;
        }
        if (target < 0) {
            return;
        }
        View other = getChildAt(target);
        int oldTop = dragView.getTop();
        detachViewFromParent(dragView);
        attachViewToParent(dragView, target, dragView.getLayoutParams());
        requestLayout();
        // the dragged view keeps its place under the finger across the swap
        downY += target > index ? other.getBottom() - dragView.getBottom() : other.getTop() - oldTop;
        if (swapListener != null) {
            swapListener.onSwap(dragView, index, other, target);
        }
    }
}
