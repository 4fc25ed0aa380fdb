/*
 * Maps an answer's correctness to a new MatchAnswer: Correct for true, Incorrect for false, built
 * fresh on each call.
 */
package com.liulishuo.lingochamp.exercise.match;

public final class MatchViewFactory {

  public static final MatchAnswer create(boolean isCorrect) {
    return chooseView(isCorrect);
  }

  private static final MatchAnswer chooseView(boolean isCorrect) {
    return isCorrect ? new MatchAnswer.Correct() : new MatchAnswer.Incorrect();
  }
}
