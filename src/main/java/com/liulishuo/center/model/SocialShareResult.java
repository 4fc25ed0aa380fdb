/*
 * Share outcomes coded 0 to 3, each code equal to the constant's ordinal.
 */
package com.liulishuo.center.model;

/**
  * 社交分享结果
  */
public enum SocialShareResult {

  FAILURE(0),
  SUCCESS(1),
  CANCEL(2),
  NOAPP(3);

  public final int getValue() {
    return this.value;
  }

  SocialShareResult(int value) {
    this.value = value;
  }

  private final int value;
}
