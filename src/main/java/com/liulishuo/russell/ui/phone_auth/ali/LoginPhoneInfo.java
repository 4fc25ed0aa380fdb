/*
 * Mutable holder for a phone number, a vendor, and a protocol name and URL. Each is a String with
 * a getter and a setter, and each is null until set.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

public class LoginPhoneInfo {
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getVendor() {
        return this.vendor;
    }

    public String getProtocolName() {
        return this.protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getProtocolUrl() {
        return this.protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * Every field is quoted even when unset, so a new object prints as
     * LoginPhoneInfo{phoneNumber='null', vendor='null', protocolName='null', protocolUrl='null'}.
     */
    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("LoginPhoneInfo{phoneNumber='").append(this.phoneNumber).append("', vendor='").append(this.vendor).append("', protocolName='").append(this.protocolName).append("', protocolUrl='").append(this.protocolUrl).append("'}");
        return builder.toString();
    }

    /**
     * No defaults or validation apply, so each setter accepts null or empty strings as given.
     */
    private String phoneNumber;
    private String vendor;
    private String protocolName;
    private String protocolUrl;
}
