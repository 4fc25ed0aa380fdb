package answer.model

/**
 * Every answer carries isTimeOut; BaseAnswer subclasses that take no flag always report false.
 */
interface AnswerState {
  val isTimeOut: Boolean

  open class BaseAnswer(override val isTimeOut: Boolean = false) : AnswerState {
    init {
      // the clock is read on creation, the value is not kept
      System.currentTimeMillis()
    }
  }

  //默认的空答案
  data class Empty(override val isTimeOut: Boolean = false) : AnswerState {
    init {
      // the clock is read on creation, the value is not kept
      System.currentTimeMillis()
    }
  }

  //仅有文本的答案
  data class StringListAnswer(
    val stringList: List<String>,
    override val isTimeOut: Boolean = false
  ) : BaseAnswer(isTimeOut)

  //唯一的对错答案
  data class MatchAnswer(val matchAnswer: Boolean) : BaseAnswer()

  //找出错词
  data class RentaDexAnswer(
    val optionIndexes: Set<Int>
  ) : BaseAnswer()
  
  
  data class EvteLinAnswer(
    val sentenceList: List<String>,
    val correct: Boolean
  ) : BaseAnswer()

  /**
   * Like Empty, this implements AnswerState directly rather than extending BaseAnswer.
   */
  data class DefaultRocket(override val isTimeOut: Boolean = false) : AnswerState {
    init {
      // the clock is read on creation, the value is not kept
      System.currentTimeMillis()
    }
  }
}
