/*
 * Whether a share carries an image or text.
 */
package com.liulishuo.center.model;

public enum GrapeShareType {

  IMAGE,
  TEXT
}
