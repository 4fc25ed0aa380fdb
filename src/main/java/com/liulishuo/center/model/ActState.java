/*
 * Activity states: pending, ongoing, finished, with UNKNOWN_ACT_STATE at ordinal zero.
 */
package com.liulishuo.center.model;

/**
  * 活动状态
  */
public enum ActState {

  UNKNOWN_ACT_STATE,
  PENDING,
  ONGOING,
  FINISHED
}
