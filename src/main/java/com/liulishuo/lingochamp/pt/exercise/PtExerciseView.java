package com.liulishuo.lingochamp.pt.exercise;

import com.liulishuo.lingochamp.cccore.agent.AgentCenter;
import com.liulishuo.lingochamp.exercise.base.data.ActivityData;
import com.liulishuo.lingochamp.exercise.base.ui.BaseExerciseView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Callbacks come in two forms, Runnable and Function0<Unit>, and implementers must handle both.
 */
public interface PtExerciseView extends BaseExerciseView {

    void bindData(AgentCenter agentCenter, ActivityData data);

    void runWhenReady(Runnable action);

    void runAfterDelay(int delay, Runnable action);

    /**
     * The delay here is named in milliseconds. runAfterDelay and showMessageAndRun only name
     * theirs "delay".
     */
    void delayAndRun(int milliseconds, Runnable afterAction);

    void postOnUi(Runnable action);

    void showTipWithAction(String str, Runnable runnable);

    void showMessageAndRun(int delay, Runnable runnable);

    void dismissDialog();

    void showError(String msg);

    /**
     * Confirm and cancel are Function0<Unit> callbacks, not Runnable like the methods above.
     */
    void showConfirmDialog(
            boolean isCancel,
            int type,
            Function0<Unit> confirmAction,
            Function0<Unit> cancelAction);

    /**
     * Takes the same arguments as showConfirmDialog plus an int delay placed before type.
     */
    void showConfirmWithTimer(boolean isCancel, int delay, int type,
                              Function0<Unit> confirmAction,
                              Function0<Unit> cancelAction
    );

    /**
     * Retry and negative actions use Function0<Unit>, and growth is passed as an int.
     */
    void showRetryDialog(int growth,
                         Function0<Unit> retryAction,
                         Function0<Unit> negativeAction);

    void updateTimestamp(long timestamp);

    void setStep(int step);

    void refreshView();

    boolean canExit();

    void setCorrectMode(boolean isAllCorrect);

    void onComplete(Function0<Unit> cb);

    void setScores(int point, int shard2, int fragment3);

    void showResult();

    void finishExercise();

    boolean hasNext();

    int getCurrentIndex();

}
