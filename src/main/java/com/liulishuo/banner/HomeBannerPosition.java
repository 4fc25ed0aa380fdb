/*
 * Names the places a home banner can occupy, including an unknown one.
 */
package com.liulishuo.banner;

public enum HomeBannerPosition {
  UNKNOWN_POSITION,
  HEAD_SPEAK,
  HEAD_VIDEO;
}
