/*
 * Activity kinds, with UNKNOWN at ordinal zero ahead of the specific ones.
 */
package com.liulishuo.center.model;

/**
  * 活动类型
  */
public enum ActKind {

  UNKNOWN,
  INVITE_FRIENDS,
  SCHOLARSHIP,
  ADVERTISING,
  GRIND_GACHAPON,
  FRIENDS_GACHAPON,
  GACHAPON,
  SCHOLARSHIP_FREEBIE,
  CHECKIN_EXPERIENCE,
  MASTER_LESSON_ENTRENCE
}
