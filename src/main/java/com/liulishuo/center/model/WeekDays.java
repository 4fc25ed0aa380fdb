/*
 * Days of the week, starting with Monday, each carrying a short Chinese label that getValue
 * returns.
 */
package com.liulishuo.center.model;

public enum WeekDays {

  MON("周一"),
  TUE("周二"),
  WED("周三"),
  THUR("周四"),
  FRI("周五"),
  SAT("周六"),
  SUN("周日");

  public final String getValue() {
    return this.value;
  }

  WeekDays(String value) {
    this.value = value;
  }

  private final String value;
}
