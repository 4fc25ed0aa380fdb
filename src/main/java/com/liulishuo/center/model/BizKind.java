/*
 * Marketing categories: referral or self-marketing, with UNKNOWN_BIZ_KIND at ordinal zero.
 */
package com.liulishuo.center.model;

/**
  * 营销类别
  */
public enum BizKind {

  UNKNOWN_BIZ_KIND,
  REFERRAL,
  SELF_MARKETING
}
