package com.liulishuo.lingochamp.pay.model;

import json.JsonFieldName;

public enum  PaymentMethod {

    /**
     * The JSON value comes from JsonFieldName ("1" or "2"), so renaming a constant leaves the
     * mapping unchanged.
     */
    @JsonFieldName("1")
    WECHAT,

    @JsonFieldName("2")
    ALIPAY
}
