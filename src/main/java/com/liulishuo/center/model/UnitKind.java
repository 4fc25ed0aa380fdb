/*
 * Quantity units: day, month or piece, with UNKNOWN_UNIT_KIND first.
 */
package com.liulishuo.center.model;

/**
  * 单位类别
  */
public enum UnitKind {

  UNKNOWN_UNIT_KIND,
  DAY,
  MONTH,
  PIECE
}
