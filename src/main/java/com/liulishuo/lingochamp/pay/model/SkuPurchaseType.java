/*
 * Purchase kinds that Gson maps to "1" for a first purchase and "2" for a repurchase.
 */
package com.liulishuo.lingochamp.pay.model;

import com.google.gson.annotations.SerializedName;

public enum SkuPurchaseType {

    @SerializedName("1")
    FIRST_PURCHASE,

    @SerializedName("2")
    REPURCHASE
}
