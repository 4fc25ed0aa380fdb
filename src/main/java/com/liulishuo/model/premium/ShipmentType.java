package com.liulishuo.model.premium;

/**
 * 发货类型
 */

public enum ShipmentType {
    /**
     * 未知类型
     */
    UNKNOWN_SHIPMENT_TYPE,
    /**
     * 通过订单发货
     */
    SHIPMENT_BY_ORDER,
    /**
     * 通过系统授权发货
     */
    SHIPMENT_BY_SYSTEM,
    /**
     * 通过免费赠送发货
     */
    SHIPMENT_BY_FREEBIES,
    /**
     * 通过YY发货
     */
    SHIPMENT_BY_YY,
}
