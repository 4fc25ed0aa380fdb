/*
 * Share outcomes, told apart only by ordinal since they carry no code.
 */
package com.liulishuo.center.model;

public enum GrapeShareResult {

  FAILURE,
  SUCCESS,
  CANCEL,
  NOAPP
}
