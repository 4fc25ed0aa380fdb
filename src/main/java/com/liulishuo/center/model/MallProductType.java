/*
 * Mall product types: subscription, consumable or award, with UNKNOWN_MALL_PRODUCT_TYPE first.
 */
package com.liulishuo.center.model;

/**
  * 商品类型
  */
public enum MallProductType {

  UNKNOWN_MALL_PRODUCT_TYPE,
  MPT_SUBSCRIPTION,
  MPT_CONSUMABLE,
  MPT_AWARD
}
