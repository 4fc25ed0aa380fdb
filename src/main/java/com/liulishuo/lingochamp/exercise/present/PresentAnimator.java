/*
 * Animation contract for the present step: most operations return a Completable that callers can
 * chain, while playFailure and setLayout return nothing.
 */
package com.liulishuo.lingochamp.exercise.present;

import rx.Completable;

public interface PresentAnimator {

  Completable playIn();

  Completable playOut();

  Completable playReset();

  Completable playSuccess();

  Completable playHint();

  Completable playScore(int currentScore, int totalScore, int starIndex, boolean autoHide);

  Completable playInWithDelay(int lottieId, int delay, boolean fromRight);

  void playFailure();

  void setLayout(boolean fromRight, int marginX, int marginY);
}
