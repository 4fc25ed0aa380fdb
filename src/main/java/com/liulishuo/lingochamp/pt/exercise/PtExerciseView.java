package com.liulishuo.lingochamp.pt.exercise;

import com.liulishuo.lingochamp.cccore.agent.AgentCenter;
import com.liulishuo.lingochamp.exercise.base.data.ActivityData;
import com.liulishuo.lingochamp.exercise.base.ui.BaseExerciseView;

import ue.a_2;

import kotlin.Unit;

/**
 * Callbacks come in two forms, Runnable and a_2<Unit>, and implementers must handle both.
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
     * Confirm and cancel are a_2<Unit> callbacks, not Runnable like the methods above.
     */
    void showConfirmDialog(
            boolean isCancel,
            int type,
            a_2<Unit> confirmAction,
            a_2<Unit> cancelAction);

    /**
     * Takes the same arguments as showConfirmDialog plus an int delay placed before type.
     */
    void showConfirmWithTimer(boolean isCancel, int delay, int type,
                              a_2<Unit> confirmAction,
                              a_2<Unit> cancelAction
    );

    /**
     * Retry and negative actions use a_2<Unit>, and growth is passed as an int.
     */
    void showRetryDialog(int growth,
                         a_2<Unit> retryAction,
                         a_2<Unit> negativeAction);

    void updateTimestamp(long timestamp);

    void setStep(int step);

    void refreshView();

    boolean canExit();

    void setCorrectMode(boolean isAllCorrect);

    void onComplete(a_2<Unit> cb);

    void setScores(int point, int shard2, int fragment3);

    void showResult();

    void finishExercise();

    boolean hasNext();

    int getCurrentIndex();

}
