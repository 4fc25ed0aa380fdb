/*
 * Shows a drag-to-reorder sequence exercise: it fills a DragLinearLayout with one shuffled option
 * row per TextSequenceOption and animates the rows in, out, into their sorted order and back. The
 * options list mirrors the order of the container's children, and listeners registered in
 * setContainer keep the two in step during drags. Most animations are spring animators built from
 * the shared SpringSystem, plus AnimatorSets that move each row's y to a computed stacked
 * position. Callers supply Runnables that run when the last animation of a step ends.
 */
package com.liulishuo.lingochamp.exercise.sequence.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.liulishuo.brick.util.DensityUtil;
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig;
import com.liulishuo.lingochamp.exercise.sequence.TextSequenceOption;
import com.liulishuo.ui.utils.DictTextClickAppender;
import com.plattysoft.leonids.ParticleSystem;

import com.facebook.rebound.SpringSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import widget.ImageParticleModifier;
import widget.OptionViewHolder;

import res.DrawableIds;

import animation.HorizontalShiftAnimator;
import animation.PositionAnimator;
import animation.ScaleAnimator;
import animation.SpringAnimator;
import animation.SpringViews;
import animation.TransformAnimator;

import kotlin.jvm.functions.Function1;

import lookup.ExerciseLookup;

import navigation.AppNavigator;

/**
 * Holds no views of its own and works only on what the setters inject; setContainer, setHintView
 * and setRequester must run before populate, which uses all three.
 */
public class SequenceExerciseView {
    /**
     * Eight row backgrounds chosen by row position after a shuffle, so populate supports at most
     * eight options before colorsCopy.get(i) runs out of range.
     */
    private static final Integer[] optionColors = new Integer[]{
        DrawableIds.optionBackground1, DrawableIds.optionBackground2,
        DrawableIds.optionBackground3, DrawableIds.optionBackground4,
        DrawableIds.optionBackground5, DrawableIds.optionBackground6,
        DrawableIds.optionBackground7, DrawableIds.optionBackground8
    };

    private DragLinearLayout container;
    private View bottomView;
    private ImageView hintView;
    private SpringSystem requester;
    private ActivityConfig activityConfig;
    private SequenceListener listener;
    /**
     * Kept in the same order as the container's children: populate shuffles it, and the swap and
     * shuffle listeners keep it in step with drags, so options.get(i) is the option shown in child
     * i.
     */
    private List<TextSequenceOption> options;
    private void showHintAnimation() {
         // Scales the hint view in with a spring, then bursts particles from it once the spring
         // settles. The particle system needs an Activity, so the container must live in an
         // Activity context.
         ScaleAnimator
            .create(requester)
            .setViews(hintView)
            .setEndAction(new Runnable() {
                @Override
                public void run() {
                    // Posted so the visibility change happens on the view's own message queue
                    // after the animation callback returns.
                    hintView.post(new Runnable() {
                        @Override
                        public void run() {
                            hintView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            })
            .setRestAction(new Runnable() {
                @Override
                public void run() {
                    new ParticleSystem((Activity) container.getContext(), 80,
                        DrawableIds.particle, 1000L)
                        .setSpeedRange(0.02f, 0.08f)
                        .setScaleRange(1f, 0f)
                        .setRotationSpeedRange(0, 180)
                        .addModifier(new ImageParticleModifier(hintView))
                        .oneShot(hintView, 200, new DecelerateInterpolator());
                }
            })
            .start();
    }

    private void setupDragListener() {
        container.setDraggingListener(new DragLinearLayout.DraggingListener() {
            // Saved on drag start and restored on drop, because the dragged row shows the dragging
            // drawable while it moves.
            private Drawable previousBackground;

            @Override
            public void onDragStart(View dragView) {
                previousBackground = dragView.getBackground();
                dragView.setBackgroundResource(DrawableIds.optionDragging);

                // Dims every row except the dragged one to 80% alpha over 100 ms; onDragEnd brings
                // all rows, including the dragged one, back to full alpha.
                for (int i = 0; i < container.getChildCount(); i++) {
                    View child = container.getChildAt(i);
                    if (child != dragView) {
                        child.animate().alpha(0.8f).setDuration(100).start();
                    }
                }
            }

            @Override
            public void onDragEnd() {
                for (int i = 0; i < container.getChildCount(); i++) {
                    View child = container.getChildAt(i);
                    child.animate().alpha(1).setDuration(100).start();
                }
            }

            @Override
            public void onDrop(View dropped) {
                // The listener must be set before the user can drag, or this call fails.
                listener.onAnswerChanged();

                dropped.setBackground(previousBackground);
            }

            @Override
            public void onDragRemoved(View removed) {
                listener.onAnswerCleared();
            }
        });
    }

    /**
     * Snapshot of the children in their current on-screen order; sorting the returned list leaves
     * the container untouched.
     */
    private List<View> getChildViews() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            views.add(container.getChildAt(i));
        }
        return views;
    }

    /**
     * Stacks the rows top to bottom using each text view's height plus a 20 dp gap, rather than
     * the full row height. The views list must hold at least as many entries as the container has
     * children.
     */
    private Animator createPositionAnimator(
        List<View> views, boolean showFeedback) {
        int n = container.getChildCount();
        int margin = DensityUtil.dpToPx(20.0f);

        float[] targetYs = new float[n];
        // The first row starts above zero by its top padding, so its text lines up with the
        // container top. Example: padding 16 px, text heights 40 px and a 60 px margin give
        // targets -16, 84 and 184.
        targetYs[0] = -views.get(0).getPaddingTop();
        for (int i = 1; i < n; i++) {
            View prev = views.get(i - 1);
            OptionViewHolder prevHolder = (OptionViewHolder) prev.getTag();
            targetYs[i] = targetYs[i - 1] + prevHolder.getTextView().getHeight() + margin;
        }

        ((OptionViewHolder) views.get(0).getTag()).getTextView();
        // move y
        List<Animator> animators = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            View view = views.get(i);
            animators.add(ObjectAnimator.ofFloat(view, "y", view.getY(), targetYs[i]));
            // Animates x from its current value to the same value, so the row keeps its horizontal
            // position.
            animators.add(ObjectAnimator.ofFloat(view, "x", view.getX(), view.getX() - 0));
        }

        // Only in feedback mode inside a ScrollView: it pads the bottom and slides the scroll view
        // down by the distance from its top to the bottom view's bottom. This keeps the moved rows
        // clear of that bottom view.
        if (container.getParent() instanceof ScrollView && showFeedback) {
            View scrollView = (View) container.getParent();
            int distToClear = bottomView.getBottom() - scrollView.getTop();
            scrollView.setPadding(0, 0, 0, distToClear);
            animators.add(ObjectAnimator.ofFloat(scrollView, "y", scrollView.getY(),
                scrollView.getY() + distToClear));
        }

        // Runs while the animator is being built, before it starts, so the words are clickable as
        // soon as the rows move into place.
        bindDictTextClick();
        AnimatorSet set = new AnimatorSet();

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (showFeedback) {
                    showHintAnimation();
                }
            }
        });
        // Every y/x move, plus the scroll view move when present, plays together after a 200 ms
        // delay. The hint appears only after the whole set ends.
        set.setStartDelay(200);
        set.playTogether(animators);
        return set;
    }

    /**
     * Needs at least one child. It first stacks every row on top of the first row's position
     * through translationY, then springs rows 1 onward back down to their laid-out tops.
     */
    private void flyInChildren(Runnable endAction) {
        int n = container.getChildCount();
        int containerTop = container.getChildAt(0).getTop();
        for (int i = 0; i < n; i++) {
            View child = container.getChildAt(i);
            // Example: first row top 0 and this row top 150 give translationY -150. The delta
            // passed below, top minus y, then equals 150.
            child.setTranslationY(containerTop - child.getTop());
            child.setVisibility(View.VISIBLE);
        }

        // Row 0 is already in place, so the loop starts at 1. With a single child nothing starts,
        // and endAction is not run.
        for (int i = 1; i < n; i++) {
            SpringAnimator anim =
                PositionAnimator
                    .create(requester)
                    .setNegativeDeltaX(container.getChildAt(i).getTop()
                        - container.getChildAt(i).getY())
                    .setViews(container.getChildAt(i));
            // endAction hangs on the last row's spring, which travels farthest.
            if (i == n - 1) {
                anim.setRestAction(endAction);
            }
            anim.start();
        }
    }

    public void setListener(SequenceListener listener) {
        this.listener = listener;
    }

    /**
     * just the view at the bottom of the container that for measuring the delta in the scroll
     * view.
     *
     */
    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    /**
     * hint view that will shows the hint information.
     *
     */
    public void setHintView(ImageView hintView) {
        this.hintView = hintView;
        hintView.setVisibility(View.INVISIBLE);
    }

    public void setRequester(SpringSystem requester) {
        this.requester = requester;
    }

    /**
     * Gives each row a small horizontal spring shake with a random delay of 0 to 99 ms. endAction
     * is tied to the last row in order, not to whichever spring settles last, and it never runs
     * when there are no rows.
     */
    public void playEntranceAnimation(Runnable endAction) {
        Random random = new Random();
        List<View> children = getChildViews();
        SpringAnimator animator;
        for (int i = 0; i < children.size(); i++) {
            animator = HorizontalShiftAnimator
                .create(requester)
                .setCurrentValue(0.02f)
                .setViews(children.get(i))
                .setDelay(random.nextInt(100))
                .setSpringConfig(1000, 5, 50);
            if (i == children.size() - 1) {
                animator.setRestAction(endAction);
            }
            animator.start();
        }
    }

    /**
     * Wraps each row's current text with click spans. A tapped word opens its detail page for the
     * lesson given by the container's context, which must implement ExerciseLookup.
     */
    void bindDictTextClick() {
        for (int i = 0; i < container.getChildCount(); i++) {
            Object tag = container.getChildAt(i).getTag();
            if (!(tag instanceof OptionViewHolder)) continue;
            OptionViewHolder holder = (OptionViewHolder) tag;
            final TextView view = holder.getTextView();
            view.setText(DictTextClickAppender.appendClickSpans(view.getText(), new Function1<String, Boolean>() {
                @Override
                public Boolean invoke(String s) {
                    // Both lookup flags must be set before the exercise disables its exit and asks
                    // to close ahead of opening the word page.
                    if (activityConfig.getNeedLookupWhenTr() && activityConfig.getNeedLookup()) {
                        ((ExerciseLookup) container.getContext()).setExitEnabled(false);
                        ((ExerciseLookup) container.getContext()).onCloseRequested();
                    }
                    AppNavigator.getWordPlugin().openWordDetail(container.getContext(), s,
                        "PREMIUM_COURSE",
                        ((ExerciseLookup) container.getContext()).getLessonId(),
                        "LEARN_PROGRESS");
                    // Returning true reports the click as handled to the span appender.
                    return true;
                }
            }));
            // The transparent highlight hides the tap highlight, and LinkMovementMethod is what
            // routes touches to the click spans.
            view.setHighlightColor(Color.TRANSPARENT);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Moves the given views to stacked positions in the y dimension, in list order.
     *
     */
    public Animator createShiftAnimator(List<View> views) {
        final int n = container.getChildCount();

        // Zero or one row needs no shift; callers replace the null with a zero-length animator so
        // their end listeners still fire.
        if (n <= 1) return null;

        float[] targetYs = new float[n];
        // The base is the first child's current y, while the heights come from the given list's
        // order. Example: base 10 with heights 100 and 80 in list order gives targets 10, 110 and
        // 190.
        targetYs[0] = container.getChildAt(0).getY();
        for (int i = 1; i < n; i++) {
            View view = views.get(i - 1);
            targetYs[i] = targetYs[i - 1] + view.getHeight();
        }

        // Current positions are read before any animator is created, so each animation starts from
        // where the row is now.
        float[] oldYs = new float[n];
        for (int i = 0; i < n; i++) {
            oldYs[i] = views.get(i).getY();
        }

        List<Animator> animators = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            animators.add(ObjectAnimator.ofFloat(views.get(i), "y", oldYs[i], targetYs[i]));
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        // Adds a 500 ms container animation from its top to the same top, which pins the
        // container's y and makes the set last at least 500 ms.
        set.playTogether(ObjectAnimator.ofFloat(container,
            "y", container.getTop(), container.getTop()).setDuration(500));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the shift, every row loses its background colour and its holder is reset.
                for (int i = 0; i < n; i++) {
                    View child = container.getChildAt(i);
                    child.setBackgroundColor(Color.TRANSPARENT);
                    if (child.getTag() instanceof OptionViewHolder) {
                        OptionViewHolder holder = (OptionViewHolder) (child.getTag());
                        holder.reset();
                    }
                }
            }
        });
        return set;
    }

    public interface SequenceListener {
        void onAnswerChanged();

        void onAnswerCleared();
    }

    /**
     * Animates the children into stacked positions, and then calls endAction.
     *
     */
    public void animateShift(final Runnable endAction) {
        Animator animator = createShiftAnimator(getChildViews());
        if (animator == null) animator = ValueAnimator.ofFloat(0f, 1f).setDuration(0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endAction.run();
            }
        });
        animator.start();
    }

    public List<TextSequenceOption> getOptions() {
        // Returns a new list, so callers can reorder it without disturbing the order kept in step
        // with the container. It requires populate to have run.
        List<TextSequenceOption> copy = new ArrayList<>();
        copy.addAll(options);
        return copy;
    }

    public DragLinearLayout getContainer() {
        return container;
    }

    /**
     * Prefixes each row's text with the option index stored in its text view tag, e.g. index 3 and
     * text "apple" give "3 apple". A second call would prefix the number again.
     */
    public void prefixOptionNumbers(List<TextSequenceOption> curOptions) {
        for (int i = 0; i < container.getChildCount(); i++) {
            Object tag = container.getChildAt(i).getTag();
            if (tag instanceof OptionViewHolder) {
                TextView view = ((OptionViewHolder) tag).getTextView();
                int index = Integer.valueOf((int) view.getTag());
                view.setText(String.format(Locale.getDefault(),"%d %s", index,view.getText()));
            }
        }
    }

    /**
     * Rebuilds every row from a shuffled copy of the options. Rows are added invisible, and the
     * fly-in is posted so it runs after layout has given the rows their tops.
     */
    public void populate(List<TextSequenceOption> options, final Runnable showSoundAction) {
        this.options = new ArrayList<>(options);
        this.hintView.setVisibility(View.INVISIBLE);
        container.removeAllViews();

        List<Integer> colorsCopy = Arrays.asList(optionColors);
        // Arrays.asList is backed by optionColors, so this shuffle reorders the static array
        // itself.
        Collections.shuffle(colorsCopy);
        Collections.shuffle(this.options);
        for (int i = 0; i < this.options.size(); i++) {
            OptionViewHolder holder = new OptionViewHolder(container.getContext(), container);
            View childView = holder.getView();
            childView.setVisibility(View.INVISIBLE);
            holder.setup();
            TextView view = holder.getTextView();
            TextSequenceOption option = this.options.get(i);
            holder.setOptionBackground(colorsCopy.get(i));
            view.setText(option.getText());
            // The option index is kept on the text view so prefixOptionNumbers can read it later.
            view.setTag(option.getIndex());
            container.addDragView(childView, holder.getDragHandle());
        }
        Runnable populateTask = new Runnable() {
            @Override
            public void run() {
                flyInChildren(showSoundAction);
            }
        };
        container.post(populateTask);
    }

    /**
     * Drops each row by the screen height with a 10-degree rotation and a random delay of 0 to 199
     * ms.
     */
    public void flyOutChildren(final Runnable onComplete) {
        List<View> children = getChildViews();
        WindowManager wm = (WindowManager) container.getContext()
            .getSystemService(Context.WINDOW_SERVICE);
        Point displaySize = new Point();
        wm.getDefaultDisplay().getSize(displaySize);
        Random random = new Random();

        for (final View view : children) {
            TransformAnimator
                .create(requester)
                .setTranslationY(displaySize.y)
                .setRotation(10)
                .setDelay(random.nextInt(200))
                .setRestAction(new Runnable() {
                    @Override
                    public void run() {
                        // onComplete is scheduled 200 ms after the spring of the row currently
                        // last in the container comes to rest, which is not necessarily the last
                        // spring to finish.
                        if (container.indexOfChild(view) == container.getChildCount() - 1) {
                            container.postDelayed(onComplete, 200);
                        }
                    }
                })
                .setSpringConfig(500, 60, 0)
                .setViews(view)
                .start();
        }
    }

    /**
     * Shows the answer in two steps: it first stacks the rows in sorted order, then moves them to
     * their text-height spacing with feedback, which also reveals the hint.
     */
    public void animateSortedIn(final Runnable startAction, final Runnable endAction) {
        final List<View> views = getChildViews();

        Collections.sort(views, new Comparator<View>() {
            @Override
            public int compare(View o1, View o2) {
                int first = container.indexOfChild(o1);
                int second = container.indexOfChild(o2);
                // Sorts ascending by option index, reading each view's option through its
                // container position. This relies on options mirroring the child order.
                return options.get(first).getIndex() -
                    options.get(second).getIndex();
            }
        });

        Animator shiftAnimator = createShiftAnimator(views);
        if (shiftAnimator == null) shiftAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(0);
        shiftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Animator posAnimator = createPositionAnimator(views, true);
                posAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        container.post(endAction);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);

                        // startAction runs when the position animation starts; endAction is posted
                        // to the container after it ends.
                        startAction.run();
                    }
                });
                posAnimator.start();
            }
        });
        shiftAnimator.start();
    }

    /**
     * Same sort and two-step move as animateSortedIn, but without feedback, so there is no scroll
     * shift, no hint and no start callback.
     */
    public void animateSortedOut(final Runnable endAction) {
        final List<View> views = getChildViews();

        Collections.sort(views, new Comparator<View>() {
            @Override
            public int compare(View o1, View o2) {
                int first = container.indexOfChild(o1);
                int second = container.indexOfChild(o2);
                return options.get(first).getIndex() -
                    options.get(second).getIndex();
            }
        });

        Animator shiftAnimator = createShiftAnimator(views);
        if (shiftAnimator == null) shiftAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(0);
        shiftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Animator posAnimator = createPositionAnimator(views, false);
                posAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        container.post(endAction);
                    }
                });
                posAnimator.start();
            }
        });
        shiftAnimator.start();
    }

    public void playCorrectFeedback(Runnable endAction) {

        // Fades out the whole container with the shared spring system and then runs endAction.
        SpringViews.fadeOutWithAction(container,
            SpringViews.getSpringSystem(), endAction);
    }

    public void animateReset(Runnable endAction) {
        container.resetWithAnimation(endAction);
    }

    public void setActivityConfig(ActivityConfig activityConfig) {
        this.activityConfig = activityConfig;
    }

    public void setContainer(DragLinearLayout container) {
        this.container = container;
        container.setOnViewSwapListener(new DragLinearLayout.OnViewSwapListener() {
            @Override
            public void onSwap(View firstView,
                           int firstPosition,
                           View secondView,
                           int secondPosition) {

                if (options != null) {
                    try {
                        // Keeps options in the same order as the dragged rows. Positions outside
                        // the list are ignored rather than failing the drag.
                        Collections.swap(options, firstPosition, secondPosition);
                    } catch (IndexOutOfBoundsException e) {
                        // ignore swaps outside the option list
                    }
                }
                // Every swap gives a keyboard-tap haptic tick.
                container.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            }
        });

        container.setOnViewShuffleListener(new DragLinearLayout.OnViewShuffleListener() {
            @Override
            public void onShuffle(List<Integer> suggestedSwaps) {
                // suggestedSwaps.get(i) is the old position of the option that moves to position
                // i. Example: [A,B,C] with [2,0,1] becomes [C,A,B]. The copy keeps reads from
                // seeing writes made earlier in the loop.
                List<TextSequenceOption> oldOptions = new ArrayList<>(options);
                for (int i = 0; i < oldOptions.size(); i++) {
                    options.set(i, oldOptions.get(suggestedSwaps.get(i)));
                }
            }
        });

        // Registered here because the drag listener needs the container that was just stored.
        setupDragListener();
    }
}
