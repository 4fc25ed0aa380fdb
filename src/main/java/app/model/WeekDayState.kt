package app.model

import com.liulishuo.center.model.WeekDays

/**
 * The state of a week day.
 * @param enabled whether the day is enabled
 */
data class WeekDayState(var weekDay: WeekDays, var enabled: Boolean) {
  /**
   * Overrides the data class output; log lines carry the StateWeedDay label and the isEnabled key.
   */
  override fun toString(): String = "StateWeedDay(weekDay=$weekDay, isEnabled=$enabled)"
}
