/*
 * Share targets: WeChat moments, WeChat friends, or XHS.
 */
package com.liulishuo.center.model;

public enum GrapeSharePlatform {

  WECHAT_MOMENTS,
  WECHAT_FRIENDS,
  XHS
}
