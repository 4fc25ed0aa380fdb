/*
 * Models the three match answer kinds; only Correct reports isCorrect.
 */
package com.liulishuo.lingochamp.exercise.match

sealed class MatchAnswer {
  val isCorrect: Boolean
    get() = this is Correct

  class Correct : MatchAnswer()

  class Incorrect : MatchAnswer()

  class Blank : MatchAnswer()
}
