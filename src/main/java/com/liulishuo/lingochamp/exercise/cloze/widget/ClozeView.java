/*
 * Shows a cloze exercise as a flow of word views inside a scrolling flexbox, keeps track of the
 * selected blank and plays the answer-check animations. setWords stores the words, and renderWords
 * rebuilds the child views, wiring clicks only on blank words. Clicks, selectNextBlank and
 * fillCurrentBlank change the selection through setBlankFocused, which scrolls to the word and
 * reports focus to the StateChangeListener. playAnswerSequence builds one step per blank, and
 * runAnswerSteps plays them one at a time, 800 ms apart, ending early while the window is hidden.
 * restoreWords redraws each blank with its stored text marked correct and makes all words tappable
 * for dictionary lookup, so setActivityConfig must be called before it.
 */
package com.liulishuo.lingochamp.exercise.cloze.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.anim.ParticleInterpolator;

import com.google.android.flexbox.FlexboxLayout;
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig;
import com.liulishuo.lingochamp.exercise.cloze.CompletionCallback;
import com.liulishuo.ui.utils.DictTextClickAppender;
import com.plattysoft.leonids.ParticleSystem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import animation.AlphaAnimator;
import animation.HorizontalShiftAnimator;
import animation.ScaleAnimator;
import animation.SpringViews;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;

import lookup.ExerciseLookup;

import navigation.AppNavigator;

public class ClozeView extends FrameLayout {

    private ScrollView scrollView;

    private FlexboxLayout wordContainer;

    /**
     * This is a child index in wordContainer, not a blank ordinal; -1 means no blank is selected,
     * and renderWords resets it to -1.
     */
    private int currentBlankIndex = -1;

    private StateChangeListener stateChangeListener;

    private ActivityConfig activityConfig;

    /**
     * Private copy of the last list given to setWords; refreshWords and restoreWords rebuild the
     * views from it.
     */
    private List<ClozeWordView.ClozeWord> words = new ArrayList<>();

    /**
     * One listener is shared by all blank views. When this ClozeView is disabled, the click is
     * only reported to SensorsDataAutoTrackHelper; otherwise it first moves the selection.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (!isEnabled()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            onWordClicked((ClozeWordView)v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Set to true whenever the window is not VISIBLE; runAnswerSteps checks it before each step.
     */
    private boolean paused = false;

    public ClozeView(@NonNull Context context,
        @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * Visits every child once in circular order, starting at the current selection (or at 0), and
     * keeps the first one that is still an empty blank. The result is -1 if there is none or if
     * there are no children. Example: with 5 children, selection 3 and empty blanks at 1 and 4, it
     * visits 3, 4, 0, 1, 2 and returns 4.
     */
    private int findFirstBlankIndex() {
        int firstBlankIndex = -1;

        int startPoint = Math.max(0, currentBlankIndex);
        for (int i = startPoint; i < startPoint + wordContainer.getChildCount(); i++) {
            int correctedIndex = i % wordContainer.getChildCount();
            ClozeWordView wordView = (ClozeWordView)wordContainer.getChildAt(correctedIndex);
            if (wordView.isBlankWord() && firstBlankIndex < 0) {
                firstBlankIndex = correctedIndex;
            }
        }

        return firstBlankIndex;
    }

    /**
     * Builds a new confetti emitter for each correct answer: up to 80 particles, each living 1000
     * ms. The context cast requires this view to sit in an Activity.
     */
    private ParticleSystem createConfettiEmitter() {
        return (new ParticleSystem((Activity)getContext(), 80,
                DrawableIds.confettiParticle, 1000L))
                .setSpeedRange(0.06f, 0.1f)
                .setScaleRange(.5f, 1.0f)
                .addModifier(new ParticleInterpolator(100, 0, 500, 800, new DecelerateInterpolator()))
                .setRotationSpeedRange(0, 180);
    }

    /**
     * Unlike onWordClicked, this does not unfocus the previous blank; with -1 the index is stored
     * but setBlankFocused ignores it.
     */
    private void setCurrentBlank(int blankIndex) {
        currentBlankIndex = blankIndex;
        setBlankFocused(blankIndex, true);
    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout to this view, so the returned view
        // is this and the lookups below find its children.
        View view = LayoutInflater.from(context).inflate(LayoutIds.viewCloze, this);

        wordContainer = (FlexboxLayout)view.findViewById(ViewIds.wordContainer);
        scrollView = (ScrollView)view.findViewById(ViewIds.scrollView);
    }

    /**
     * Creates one ClozeWordView per word in list order, so child index equals word index. It drops
     * the old views and the selection first.
     */
    private void renderWords(@NonNull List<ClozeWordView.ClozeWord> words) {
        wordContainer.removeAllViews();
        currentBlankIndex = -1;

        int count = words.size();
        for (int i = 0; i < count; i++) {
            ClozeWordView.ClozeWord word = words.get(i);

            ClozeWordView wordView = ClozeWordView.create(getContext(), word);
            wordContainer.addView(wordView);

            if (word.isBlank()) {
                wordView.setOnClickListener(clickListener);
            }
        }

        scrollTo(0, 0);
    }

    /**
     * Compares the word's Y inside wordContainer with the scroll view's visible rectangle. A word
     * touching either edge counts as not fully visible.
     */
    private boolean isViewFullyVisible(ClozeWordView wordView) {
        Rect scrollBounds = new Rect();
        scrollView.getDrawingRect(scrollBounds);

        float top = wordView.getY();
        float bottom = top + wordView.getHeight();

        return (scrollBounds.top < top && scrollBounds.bottom > bottom);
    }

    /**
     * The old blank is unfocused before the new index is stored, because setBlankFocused reports
     * currentBlankIndex. A filled but unverified blank stays enabled, so it can be clicked and
     * selected again.
     */
    private void onWordClicked(ClozeWordView wordView) {
        setBlankFocused(currentBlankIndex, false);
        int clickedIndex = wordContainer.indexOfChild(wordView);
        currentBlankIndex = clickedIndex;

        setBlankFocused(currentBlankIndex, true);
    }

    /**
     * Takes one step off the front of the shared list per call, scrolls to it, starts its
     * animation and re-posts itself 800 ms later. onFinished runs exactly once for the chain: when
     * the list is null or empty, or as soon as the view is paused. The listener fires separately,
     * for each step, when that step's animation ends.
     */
    private void runAnswerSteps(final List<AnswerStep> steps,
        final CompletionCallback<Boolean> listener, final Runnable onFinished) {
        if (steps == null || steps.size() < 1 || paused) {
            onFinished.run();
            return;
        }

        AnswerStep step = steps.get(0);
        steps.remove(0);

        scrollToView(step.wordView);

        if (step.correct) {
            playCorrectAnimation(listener, step.wordView);

            step.wordView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runAnswerSteps(steps, listener, onFinished);
                }
            }, 800);
        } else {
            playWrongAnimation(listener, step.wordView);

            step.wordView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runAnswerSteps(steps, listener, onFinished);
                }
            }, 800);
        }
    }

    /**
     * Bursts 11 confetti particles from the word, marks it correct and springs its scale from 0.68
     * back to 1.0. The listener gets true from the animator's end action.
     */
    private void playCorrectAnimation(final CompletionCallback<Boolean> listener,
        ClozeWordView wordView) {
        ParticleSystem emitter = createConfettiEmitter();
        emitter.oneShot(wordView, 11, new DecelerateInterpolator());
        wordView.markCorrect();

        ScaleAnimator.create(SpringViews.getSpringSystem())
                .setViews(wordView)
                .setEndAction(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(true);
                    }
                })
                .setCurrentValue(0.68f)
                .setSpringConfig(500, 20, 0)
                .animateTo(1.0f);
    }

    /**
     * Marks the word wrong and runs a horizontal-shift spring ending at 0. The listener gets false
     * from the animator's end action.
     */
    private void playWrongAnimation(final CompletionCallback<Boolean> listener,
        ClozeWordView wordView) {
        wordView.markWrong();

        HorizontalShiftAnimator.create(SpringViews.getSpringSystem())
                .setViews(wordView)
                .setEndAction(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(false);
                    }
                })
                .setSpringConfig(1000, 5, 50)
                .animateTo(0);
    }

    /**
     * One blank to reveal in playAnswerSequence, paired with whether it was answered correctly.
     */
    private static class AnswerStep {

        ClozeWordView wordView;

        boolean correct;

        AnswerStep(ClozeWordView textView, boolean correct) {
            this.wordView = textView;
            this.correct = correct;
        }
    }


    /**
     * Wraps the view's words in click spans. A tap opens the word detail screen for the tapped
     * text with the host's lesson id, after first disabling exit and requesting close when both
     * lookup flags in activityConfig are set. The view's context must be an ExerciseLookup.
     * setEnabled(true) is needed because TextView passes touches to its movement method only while
     * enabled, and applyAppearance disables plain and marked words.
     */
    private void setLookupText(final TextView view){
        view.setEnabled(true);
        Function1<String, Boolean> parseAction = new Function1<String, Boolean>() {
            @Override
            public Boolean invoke(String selectedText) {
                if(activityConfig.getNeedLookupWhenTr()&&activityConfig.getNeedLookup() ){
                    ((ExerciseLookup)view.getContext()).setExitEnabled(false);
                    ((ExerciseLookup)view.getContext()).onCloseRequested();
                }
                AppNavigator.getWordPlugin().openWordDetail(view.getContext(), selectedText, "PREMIUM_COURSE", ((ExerciseLookup)view.getContext()).getLessonId(), "LEARN_PROGRESS");
                return true;
            }
        };
        CharSequence clickableText = DictTextClickAppender.appendClickSpans(view.getText(), parseAction);
        view.setText(clickableText);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Ignores out-of-range indexes such as -1. Focusing scrolls to the word and reports
     * currentBlankIndex rather than blankIndex, so callers update the field first. Unfocusing
     * neither scrolls nor reports.
     */
    private void setBlankFocused(int blankIndex, boolean focused) {
        if (blankIndex < 0 || blankIndex >= wordContainer.getChildCount()) {
            return;
        }

        ClozeWordView wordView = (ClozeWordView)wordContainer.getChildAt(blankIndex);
        wordView.setIsFocused(focused);

        if (focused) {
            scrollToView(wordView);
        }

        if (focused && stateChangeListener != null) {
            stateChangeListener.onBlankSelected(currentBlankIndex);
        }
    }

    private void scrollToView(ClozeWordView wordView) {
        // No scroll needed while the word sits fully visible in the top third of the scroll view.
        if (wordView.getY() - scrollView.getScrollY() < scrollView.getHeight() / 3
                && isViewFullyVisible(wordView)) {
            return;
        }

        // Otherwise the word's position inside the container becomes the scroll target, bringing
        // its top to the top edge.
        scrollTo((int)wordView.getX(), (int)wordView.getY());
    }

    /**
     * Overrides View.scrollTo, so any scrollTo on this view, including framework calls, becomes a
     * smooth scroll of the inner ScrollView. Posting defers it until the current main-thread work
     * returns.
     */
    public void scrollTo(final int x, final int y) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(x, y);
            }
        });
    }

    /**
     * Only changes alpha: the views keep their layout space and touch handling until
     * playEnterAnimation fades them back in.
     */
    public void hideContent() {
        wordContainer.setAlpha(0);
        scrollView.setAlpha(0);
    }

    /**
     * Returns one entry per blank in child order, with an empty string for an unfilled blank. List
     * position therefore matches the blank ordinals used by playAnswerSequence's wrongIndexes.
     */
    public List<String> getAnswers() {
        List<String> answers = new ArrayList<>();

        int count = wordContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = wordContainer.getChildAt(i);
            if (!(view instanceof ClozeWordView)) {
                continue;
            }

            ClozeWordView wordView = (ClozeWordView)view;
            if (!wordView.getWord().isBlank()) {
                continue;
            }

            String text = wordView.getText().toString();
            if (TextUtils.equals(text, "")) {
                answers.add("");
            } else {
                answers.add(text);
            }
        }

        return answers;
    }

    public String getCurrentBlankAnswer() {
        if (currentBlankIndex < 0 || currentBlankIndex >= wordContainer.getChildCount()) {
            return "";
        }

        return ((ClozeWordView)wordContainer.getChildAt(currentBlankIndex)).getText().toString();
    }

    public int getCurrentBlankIndex() {
        return currentBlankIndex;
    }

    /**
     * Returns the selected word's own options list, or a new empty list when nothing is selected.
     */
    public List<String> getCurrentBlankOptions() {
        if (currentBlankIndex < 0 || currentBlankIndex >= wordContainer.getChildCount()) {
            return new ArrayList<>();
        }

        return ((ClozeWordView)wordContainer.getChildAt(currentBlankIndex)).getWord().getOptions();
    }

    /**
     * The selection index is kept after filling, so a later selectNextBlank starts its circular
     * search here. onAllBlanksFilled fires again on every later fill while no empty blank remains.
     */
    public void fillCurrentBlank(String value) {
        if (currentBlankIndex < 0 || currentBlankIndex >= wordContainer.getChildCount()) {
            return;
        }

        ((ClozeWordView)wordContainer.getChildAt(currentBlankIndex)).fillBlank(value);
        setBlankFocused(currentBlankIndex, false);

        if (findFirstBlankIndex() == -1 && stateChangeListener != null) {
            stateChangeListener.onAllBlanksFilled();
        }
    }

    /**
     * Selects the first empty blank at or after the current one, wrapping around. With none left,
     * the index becomes -1 and nothing is focused.
     */
    public void selectNextBlank() {
        setCurrentBlank(findFirstBlankIndex());
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        paused = (visibility != VISIBLE);
    }

    /**
     * The scroll view fades in, while the container's alpha springs from 0 to 1 after a delay of
     * 100.
     */
    public void playEnterAnimation() {
        SpringViews.fadeIn(scrollView, SpringViews.getSpringSystem());

        AlphaAnimator.create(SpringViews.getSpringSystem())
                .setViews(wordContainer)
                .setSpringConfig(500, 60, 0)
                .setDelay(100)
                .setCurrentValue(0)
                .animateTo(1.0f);
    }

    /**
     * wrongIndexes holds blank ordinals, not child indexes. Example: children [text, blank, text,
     * blank] with wrongIndexes [1] give steps (child 1, correct) then (child 3, wrong). A null
     * list marks every blank correct. The steps start 200 ms after the scroll to the top is
     * posted.
     */
    public void playAnswerSequence(final List<Integer> wrongIndexes,
        final CompletionCallback<Boolean> listener, final Runnable onFinished) {
        // Scroll to top directly
        scrollTo(0, 0);

        final List<AnswerStep> steps = new ArrayList<>();
        int blankIndex = 0;

        int count = wordContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            ClozeWordView wordView = (ClozeWordView)wordContainer.getChildAt(i);

            if (!wordView.getWord().isBlank()) {
                continue;
            }

            if (wrongIndexes != null && wrongIndexes.contains(blankIndex)) {
                steps.add(new AnswerStep(wordView, false));
            } else {
                steps.add(new AnswerStep(wordView, true));
            }

            blankIndex++;
        }

        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                runAnswerSteps(steps, listener, onFinished);
            }
        }, 200);
    }

    /**
     * Must be set before restoreWords or any lookup tap, both of which dereference it.
     */
    public void setActivityConfig(ActivityConfig activityConfig) {
        this.activityConfig = activityConfig;
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * Copies the caller's list so later changes to it do not affect refreshWords or restoreWords;
     * the ClozeWord objects themselves are shared.
     */
    public void setWords(List<ClozeWordView.ClozeWord> words) {
        this.words.clear();
        this.words.addAll(words);
        renderWords(words);
    }

    /**
     * Rebuilding discards filled text, marks and the selection.
     */
    public void refreshWords() {
        renderWords(words);
    }

    /**
     * Turning needLookupWhenTr on makes later lookup taps also close the exercise whenever
     * needLookup is set. Blanks are rebuilt with their stored text and marked correct, but get no
     * click listener. onFinished runs synchronously, before the posted scroll to the top.
     */
    public void restoreWords(final Runnable onFinished) {

        activityConfig.setNeedLookupWhenTr(true);

        scrollTo(0, 0);
        wordContainer.removeAllViews();

        int size = words.size();
        for (int i =0;i< size;i++){
            ClozeWordView.ClozeWord word = words.get(i);
            ClozeWordView wordView;
            if(word.isBlank()) {
                wordView = ClozeWordView.create(getContext(), word);
                wordView.setText(word.getText());
                wordView.markCorrect();
            }else {
                wordView = ClozeWordView.create(getContext(), word);
            }
            setLookupText(wordView);
            wordContainer.addView(wordView);
        }

        onFinished.run();
    }

    /**
     * onBlankSelected receives a child index of the word container, the same value that
     * getCurrentBlankIndex returns.
     */
    public interface StateChangeListener {

        void onBlankSelected(int selectedIndex);

        void onAllBlanksFilled();

    }
}
