package com.liulishuo.center.model;

/**
  * 用户 MC 状态
  */
public enum UserMCStatus {

  /**
   * UNKNOWN is declared first and holds ordinal 0.
   */
  UNKNOWN,
  //未报名
  UNLEARN,
  //报名中
  LEARNING,
  //完成学习
  COMPLETED
}
