/*
 * Share content types coded 0 to 3; each code equals the ordinal, e.g. IMAGE is 2.
 */
package com.liulishuo.center.model;

/**
  * 社交分享类型
  */
public enum SocialShareType {

  MIX(0),
  LINK(1),
  IMAGE(2),
  VIDEO(3);

  public final int getValue() {
    return this.value;
  }

  SocialShareType(int value) {
    this.value = value;
  }

  private final int value;
}
