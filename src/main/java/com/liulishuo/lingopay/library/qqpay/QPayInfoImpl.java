package com.liulishuo.lingopay.library.qqpay;

import java.io.Serializable;

/**
 * appId through nonce default to null; serialNumber and callbackScheme default to "" and timeStamp
 * to 0.
 */
public class QPayInfoImpl implements Serializable {

    private String  appId;
    private String  tokenId;
    private String  pubAcc;
    private String  sigType;
    private String  sig;
    private String  bargainorId;
    private String  nonce;
    private String  serialNumber     = "";
    private String  callbackScheme   = "";
    private long    timeStamp        = 0L;

    public String getAppId() {
        return appId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getPubAcc() {
        return pubAcc;
    }

    public String getSigType() {
        return sigType;
    }

    public String getSig() {
        return sig;
    }

    public String getBargainorId() {
        return bargainorId;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getCallbackScheme() {
        return callbackScheme;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setPubAcc(String pubAcc) {
        this.pubAcc = pubAcc;
    }

    public void setSigType(String sigType) {
        this.sigType = sigType;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setBargainorId(String bargainorId) {
        this.bargainorId = bargainorId;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setCallbackScheme(String callbackScheme) {
        this.callbackScheme = callbackScheme;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
