package com.liulishuo.center.model;

/**
  * 双单类型，plus or pro
  */
public enum PresaleDoubleType {

  /**
   * UNKNOWN is declared first and holds ordinal 0.
   */
  UNKNOWN,
  PLUS,
  PRO
}
