/*
 * Payment methods that Gson writes and reads as "1" for WECHAT and "2" for ALIPAY.
 */
package com.liulishuo.lingochamp.pay.model;

import com.google.gson.annotations.SerializedName;

public enum  PaymentMethod {

    @SerializedName("1")
    WECHAT,

    @SerializedName("2")
    ALIPAY
}
