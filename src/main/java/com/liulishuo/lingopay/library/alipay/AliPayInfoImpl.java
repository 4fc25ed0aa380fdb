package com.liulishuo.lingopay.library.alipay;

import java.io.Serializable;

/**
 * Fields start as "", so getters return null only if a setter was given null. The signed params
 * are stored as signedString.
 */
public class AliPayInfoImpl implements Serializable {

    private String notifyUrl      = "";
    private String orderId        = "";
    private String signedString   = "";

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSignedParams() {
        return signedString;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSignedParams(String signedParams) {
        this.signedString = signedParams;
    }
}
