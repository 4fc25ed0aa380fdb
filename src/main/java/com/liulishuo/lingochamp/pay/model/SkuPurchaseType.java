package com.liulishuo.lingochamp.pay.model;

import json.JsonFieldName;

public enum SkuPurchaseType {

    /**
     * The JSON values "1" and "2" must stay distinct so each maps back to one constant.
     */
    @JsonFieldName("1")
    FIRST_PURCHASE,

    @JsonFieldName("2")
    REPURCHASE
}
