/*
 * Holds a sentence to score: the display text, the spoken text after
 * CharacterFilter.filterInvalidCharacter removes invalid characters, and the path of the scoring
 * model. Instances come only from the companion factories.
 */
package com.liulishuo.lingochamp.scorer.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import util.CharacterFilter

@Parcelize
class ScorableSentence private constructor(
  var text: String = "",
  var spokenText: String = "",
  var scoreModelPath: String = ""
) :Parcelable {

  companion object {

    fun empty() = ScorableSentence()

    fun create(text: String, spokenText: String, scoreModelPath: String): ScorableSentence {
      val wordFilter = CharacterFilter.filterInvalidCharacter(spokenText)
      return ScorableSentence(text, wordFilter, scoreModelPath)
    }
  }
}
