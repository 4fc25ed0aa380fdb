package com.liulishuo.lingopay.library.wechatpay;

import java.io.Serializable;

/**
 * The signed parameters of one WeChat Pay request for an order, as the pay host gives them.
 */
public class WechatPayInfoImpl implements Serializable {

    private String appId        = "";
    private String partnerId    = "";
    private String prepayId     = "";
    private String packageValue = "";
    private String nonceStr     = "";
    private String timeStamp    = "";
    private String sign         = "";

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
