/*
 * Lays sentence chunks out as TextViews in a flow, lets the user reorder them by dragging, and
 * plays spring-driven entry, highlight and exit animations over them. A ViewDragHelper callback
 * drives reordering: on capture an invisible placeholder copy is inserted at the dragged view's
 * index, each drag move recomputes the target slot from child positions and moves the placeholder
 * under an AutoTransition, and on release the dragged view is reinserted where the placeholder
 * sits. Dragging only starts after setDragEnable(true), and scaleInChildren turns it off again.
 * addSentenceView adds chunks at alpha 0, so they stay invisible until scaleInChildren fades them
 * in or their alpha is set directly. The animation methods chain through onDone callbacks, and
 * spreadChildren can hand off to slideChildrenOut.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.liulishuo.lingochamp.exercise.base.ui.FlowLayout;
import com.liulishuo.ui.utils.DrawUtils;

import com.facebook.rebound.SpringSystem;

import java.util.Random;

import res.DrawableIds;
import res.LayoutIds;
import res.ResourceKeys;

import animation.AlphaAnimator;
import animation.SpringViews;
import animation.TransformAnimator;
import animation.ScaleAnimator;
import animation.PositionAnimator;
import animation.HorizontalShiftAnimator;

import app.util2.BitmapHelper;

public class SentenceFlowLayout extends FlowLayout {
    private final ViewDragHelper dragHelper;
    /**
     * True from a successful capture until release; exposed through getIsDragging.
     */
    private boolean isDragging = false;
    /**
     * Checked in tryCaptureView; false by default, so dragging stays off until setDragEnable(true)
     * is called.
     */
    private boolean dragEnabled = false;
    /**
     * Read once at construction; slideChildrenOut measures the drop distance from it.
     */
    private int screenHeight = BitmapHelper.INSTANCE.getScreenHeight();

    public SentenceFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SentenceFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With clipping off, the raised dragged child and the animated children can draw past this
        // layout's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        // The callback below keeps its state in its own fields across the events of one drag, from
        // capture through moves to release.
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            // Index of the dragged view when captured; onViewReleased puts it back there when the
            // drop lands above every row.
            private int originalIndex = -1;
            // Slot from the previous move, compared against the new slot so the placeholder is
            // only re-inserted when the slot changes.
            private int lastIndex = -1;
            // Cleared on capture; every findInsertIndex call sets these. onViewReleased uses the
            // values from the last drag move, if any, to pick the drop slot.
            boolean isTopRow = true;
            boolean isBottomRow = true;
            private TextView placeholder;
            private AutoTransition transition;
            // Tracked by the listener so that moves during an animation which map to the same slot
            // don't restart it.
            private boolean transitionRunning = false;
            // The dragged view's own tag, which is replaced by -1 during the drag and restored on
            // release.
            private Object originalTag = 0;

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Built on every capture attempt, even before the dragEnabled check; excluding the
                // dragged view means only the other chunks animate while it follows the finger.
                transition = new AutoTransition();
                transition.excludeTarget(child, true);
                transition.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionPause(@NonNull Transition transition) {
                        super.onTransitionPause(transition);
                        transitionRunning = false;
                    }

                    @Override
                    public void onTransitionResume(@NonNull Transition transition) {
                        super.onTransitionResume(transition);
                        transitionRunning = true;
                    }

                    @Override
                    public void onTransitionStart(@NonNull Transition transition) {
                        super.onTransitionStart(transition);
                        transitionRunning = true;
                    }

                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        super.onTransitionEnd(transition);
                        transitionRunning = false;
                    }

                    @Override
                    public void onTransitionCancel(@NonNull Transition transition) {
                        super.onTransitionCancel(transition);
                        transitionRunning = false;
                    }
                });
                if (!dragEnabled) return false;
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) == child) {
                        originalIndex = i;
                        break;
                    }
                }

                // The placeholder gets the dragged view's layout, tag and text, so it takes up the
                // same space while invisible. Inserting it at originalIndex pushes the dragged
                // view one slot right: dragging B in [A, B, C] gives [A, P, B, C].
                placeholder = (TextView) LayoutInflater.from(getContext())
                        .inflate(LayoutIds.sentenceItem, SentenceFlowLayout.this, false);
                placeholder.setTag(child.getTag());
                originalTag = child.getTag();
                placeholder.setText(((TextView) child).getText().toString());
                ((TextView) child).setTextColor(DrawUtils.INSTANCE.getColor(ResourceKeys.draggingTextColor));
                placeholder.setVisibility(INVISIBLE);
                // setZ exists from API 21; the raised view draws above its siblings while it
                // moves.
                if (Build.VERSION.SDK_INT >= 21) {
                    child.setZ(1f);
                }
                child.setTag(-1);
                child.setBackgroundResource(DrawableIds.draggingBackground);
                addView(placeholder, originalIndex);
                // Both flags are cleared so that a release without any move takes the placeholder
                // branch in onViewReleased.
                isTopRow = false;
                isBottomRow = false;

                isDragging = true;
                return true;
            }

            // Index the placeholder should move to; -2 above all rows, Integer.MAX_VALUE below all rows.
            private int findInsertIndex(View draggingView) {
                // Only the dragged view's left, top and bottom are compared against the other
                // chunks; the placeholder and the dragged view itself are skipped in the loop.
                int draggingViewLeft = draggingView.getLeft();
                int draggingViewTop = draggingView.getTop();
                int draggingViewBottom = draggingView.getBottom();

                int insertIndex = -1;

                boolean pastCenter = false;
                boolean isPlaceHolderPassed = false;
                // Both flags start true and are cleared by any other chunk reaching above the
                // dragged view's bottom or below its top, so they stay true only when the dragged
                // view lies wholly above or below all of them.
                isBottomRow = true;
                isTopRow = true;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);

                    if (child == draggingView || child == placeholder) {
                        if (child == placeholder) isPlaceHolderPassed = true;
                        continue;
                    }

                    if (child.getTop() < draggingViewBottom) isTopRow = false;
                    if (child.getBottom() > draggingViewTop) isBottomRow = false;
                    // A chunk counts as on the dragged view's line when the tops differ by under
                    // 20 px; the first such chunk whose center lies right of the dragged view's
                    // left edge gives the slot.
                    if (Math.abs(child.getTop() - draggingViewTop) < 20) { // sameLine
                        int center = child.getLeft() + child.getWidth() / 2;
                        if (draggingViewLeft < center) {
                            // Past the placeholder one is subtracted, because the placeholder is
                            // removed before being re-added, which shifts every later child down
                            // by one.
                            insertIndex = isPlaceHolderPassed ? i - 1 : i;
                            break;
                        }

                        pastCenter = true;

                        // Beyond the center of the last child the slot is after it: in [A, P, B,
                        // C] with B dragged past C's center, i = 3 with the placeholder passed,
                        // and after removing P, index 3 appends after C.
                        if (i == getChildCount() - 1
                                && draggingViewLeft > center) {
                            insertIndex = isPlaceHolderPassed ? i : i + 1;
                            break;
                        }
                    } else if (pastCenter) { // previousLine
                        View previousChild = getChildAt(i - 1);
                        int previousCenter = previousChild.getLeft() + previousChild.getWidth() / 2;
                        if (draggingViewLeft > previousCenter) {
                            insertIndex = isPlaceHolderPassed ? i - 1 : i;
                        }
                        break;
                    }
                }
                // The row checks override any slot found in the loop, so -2 and Integer.MAX_VALUE
                // always win.
                if (isTopRow) {
                    insertIndex = -2;
                } else if (isBottomRow) {
                    insertIndex = Integer.MAX_VALUE;
                }
                return insertIndex;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // ViewDragHelper calls this and clampViewPositionVertical on each move; both run
                // the same placement logic and return the proposed coordinate unchanged, so the
                // view moves freely on both axes.
                int insertIndex = findInsertIndex(child);

                if (transitionRunning && lastIndex == insertIndex) return left;

                // For -2 the placeholder is not moved; it only gets the same -1 tag the dragged
                // view carries, and a layout pass is requested.
                if (insertIndex == -2) { // move to top
                    placeholder.setTag(-1);
                    requestLayout();
                    TransitionManager.beginDelayedTransition(SentenceFlowLayout.this, transition);
                } else if (insertIndex == Integer.MAX_VALUE) { // move to bottom
                    placeholder.setTag(null);
                    SentenceFlowLayout.this.removeView(placeholder);
                    SentenceFlowLayout.this.addView(placeholder);
                    TransitionManager.beginDelayedTransition(SentenceFlowLayout.this, transition);
                } else if (lastIndex != insertIndex) {
                    placeholder.setTag(null);
                    SentenceFlowLayout.this.removeView(placeholder);
                    SentenceFlowLayout.this.addView(placeholder, insertIndex);
                    TransitionManager.beginDelayedTransition(SentenceFlowLayout.this, transition);
                }
                lastIndex = insertIndex;
                return left;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Same placement logic as clampViewPositionHorizontal, so a move along either axis
                // can update the slot.
                int insertIndex = findInsertIndex(child);

                if (transitionRunning && lastIndex == insertIndex) return top;

                if (insertIndex == -2) { // move to top
                    placeholder.setTag(-1);
                    requestLayout();
                    TransitionManager.beginDelayedTransition(SentenceFlowLayout.this, transition);
                } else if (insertIndex == Integer.MAX_VALUE) { // move to bottom
                    placeholder.setTag(null);
                    SentenceFlowLayout.this.removeView(placeholder);
                    SentenceFlowLayout.this.addView(placeholder);
                    TransitionManager.beginDelayedTransition(SentenceFlowLayout.this, transition);
                } else if (lastIndex != insertIndex) {
                    placeholder.setTag(null);
                    SentenceFlowLayout.this.removeView(placeholder);
                    SentenceFlowLayout.this.addView(placeholder, insertIndex);
                    TransitionManager.beginDelayedTransition(SentenceFlowLayout.this, transition);
                }
                lastIndex = insertIndex;
                return top;
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Stays 0 if the placeholder is not found among the children.
                int placeholderIndex = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) == placeholder) {
                        placeholderIndex = i;
                        break;
                    }
                }
                // Undoes the tag, colour, background and elevation changes made in tryCaptureView.
                releasedChild.setTag(originalTag);
                ((TextView) releasedChild).setTextColor(DrawUtils.INSTANCE.getColor(ResourceKeys.normalTextColor));
                releasedChild.setBackgroundResource(DrawableIds.normalBackground);
                if (Build.VERSION.SDK_INT >= 21) releasedChild.setZ(0f);
                // The flags come from the last findInsertIndex call. Above all rows the view
                // returns to originalIndex, which matches the pre-drag order once both views have
                // been removed.
                if (isTopRow) {
                    removeView(releasedChild);
                    removeView(placeholder);
                    addView(releasedChild, originalIndex);
                } else if (isBottomRow) {
                    removeView(releasedChild);
                    addView(releasedChild);
                    removeView(placeholder);
                } else {
                    // Inserting at the placeholder's old index lands beside it either way: [P, A,
                    // B, C] with B dragged gives index 0, then [B, P, A, C], then [B, A, C]; [A,
                    // B, C, P] gives index 3, then [A, C, P, B], then [A, C, B].
                    removeView(releasedChild);
                    addView(releasedChild, placeholderIndex);
                    removeView(placeholder);
                }
                // The default transition animates every chunk, the released one included, from the
                // drop position to its slot.
                TransitionManager.beginDelayedTransition(SentenceFlowLayout.this);
                isDragging = false;
            }
        });

        // Sample chunks for layout preview; alpha is raised because addSentenceView adds views at
        // 0.
        if (isInEditMode()) {
            addSentenceView("This site is dedicated", 0).setAlpha(1f);
            addSentenceView("to the", 1).setAlpha(1f);
            addSentenceView("more than sure", 2).setAlpha(1f);
            addSentenceView("for some people", 3).setAlpha(1f);
            addSentenceView("to be the most useless thing in", 4).setAlpha(1f);
            addSentenceView("in the world.", 5).setAlpha(1f);
        }
    }

    private void slideChildrenOut(final SpringSystem springSystem,
                                  final Runnable onDone) {
        // slide down
        int y = screenHeight - getTop() - getChildAt(0).getHeight();
        int multiple = 15;
        Random random = new Random();
        int top = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The sign flips whenever a child's top exceeds the highest top seen so far, so the
            // first row tilts -15, the second +15, and so on.
            if (child.getTop() > top) {
                top = child.getTop();
                multiple *= -1;
            }
            final boolean isLastOne = i == getChildCount() - 1;
            TransformAnimator.create(springSystem)
                    .setTranslationY(y)
                    .setRotation(multiple)
                    .setDelay(random.nextInt(2) % 2 == 0 ? 50 : 100)
                    .setSpringConfig(500, 60, 0.0)
                    .setViews(child)
                    .start();
            // onDone runs synchronously once the last animation has been started, not when the
            // springs come to rest.
            if (isLastOne) onDone.run();
        }
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing while the helper is settling a view; invalidate schedules the next
        // frame.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * The tag holds the caller's index and the view is appended at alpha 0; the returned view lets
     * the caller adjust it.
     */
    public View addSentenceView(String sentence, int index) {
        final TextView sentenceTv = (TextView) LayoutInflater.from(getContext())
                .inflate(LayoutIds.sentenceItem, SentenceFlowLayout.this, false);
        sentenceTv.setTag(index);
        sentenceTv.setText(sentence);
        sentenceTv.setAlpha(0);
        addView(sentenceTv);
        return sentenceTv;
    }

    public boolean getIsDragging() {
        return this.isDragging;
    }

    public void scaleInChildren(final SpringSystem springSystem, final Runnable onDone) {
        // Drag stays disabled after this; setDragEnable(true) is needed to allow reordering again.
        dragEnabled = false;
        int childCount = getChildCount();
        Random random = new Random();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final boolean isLastOne = i == childCount - 1;
            // One delay per child, shared by the scale and alpha springs, so they start together.
            final int delay = random.nextInt(2) % 2 == 0 ? 50 : 100;
            ScaleAnimator.create(springSystem)
                    .setViews(child)
                    .setSpringConfig(500, 20, 0.0)
                    .setDelay(delay)
                    .setCurrentValue(0.8f)
                    .animateTo(1f);
            AlphaAnimator.create(springSystem)
                    .setViews(child)
                    .setSpringConfig(500, 20, 0.0)
                    .setDelay(delay)
                    .setCurrentValue(0f)
                    .setRestAction(isLastOne ? onDone : null)
                    .animateTo(1f);

        }
    }

    public void centerChildren(SpringSystem springSystem) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Offsets from each child's center to this layout's center; e.g. a width of 400 and a
            // child at left 20 with width 100 give 200 - 70 = 130.
            int deltaX = centerX - (child.getLeft() + child.getWidth() / 2);
            int deltaY = centerY - (child.getTop() + child.getHeight() / 2);
            PositionAnimator.create(springSystem)
                    .setNegativeDeltaY(deltaX)
                    .setNegativeDeltaX(deltaY)
                    .setViews(child)
                    .setSpringConfig(500, 60, 0.0)
                    .start();
            // Each child fades from 1 to 0 alongside the move.
            AlphaAnimator.create(springSystem)
                    .setViews(child)
                    .setSpringConfig(500, 60, 0.0)
                    .setCurrentValue(1f)
                    .animateTo(0f);
        }
    }

    public void colorChildren(SpringSystem springSystem, final Runnable onDone) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(ContextCompat.getColor(getContext(), ResourceKeys.highlightTextColor));
            }
            child.setBackgroundResource(DrawableIds.highlightBackground);
            final boolean isFirst = i == 0;
            // onDone is attached only to the first child's pulse, so with no children it never
            // runs.
            SpringViews.pulseWithAction(child, SpringViews.getSpringSystem(), isFirst ? onDone : null);
        }
    }

    public void spreadChildren(final SpringSystem springSystem, final Runnable onDone, final boolean animate) {
        // The factor flips sign per row as in slideChildrenOut: the first row starts at -0.08, the
        // next at +0.08, and each springs back to 0.
        int multiple = 1;
        int top = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTop() > top) {
                top = child.getTop();
                multiple *= -1;
            }
            float factor = (float) 0.08 * multiple;
            final int index = i;
            HorizontalShiftAnimator.create(springSystem)
                    .setViews(child)
                    .setRestAction(new Runnable() {
                        @Override
                        public void run() {
                            // Compared against the child count at rest time; only the last child's
                            // rest continues the chain, to slideChildrenOut when animate is set or
                            // straight to onDone.
                            if (index == getChildCount() - 1) {
                                if (animate) {
                                    slideChildrenOut(springSystem, onDone);
                                } else {
                                    onDone.run();
                                }
                            }
                        }
                    })
                    .setSpringConfig(1000, 5, 50)
                    .setCurrentValue(factor)
                    .animateTo(0f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        // Cancelling on up or cancel resets the helper so the next gesture starts fresh, and
        // returning false leaves the event to the children.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }

        // The helper starts intercepting once it has captured a view.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the release.
        dragHelper.processTouchEvent(event);
        return true;
    }

    /**
     * Read by tryCaptureView at the start of each drag.
     */
    public void setDragEnable(boolean enable) {
        this.dragEnabled = enable;
    }
}
