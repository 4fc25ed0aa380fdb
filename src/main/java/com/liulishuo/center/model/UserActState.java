/*
 * A user's activity states, with UNKNOWN_USER_ACT_STATE at ordinal zero.
 */
package com.liulishuo.center.model;

/**
  * 用户活动的状态
  */
public enum UserActState {

  UNKNOWN_USER_ACT_STATE,
  PENDING,
  ONGOING,
  ACCOMPLISH,
  REDEEMED
}
