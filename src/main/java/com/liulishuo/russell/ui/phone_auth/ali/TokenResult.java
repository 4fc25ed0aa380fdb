/*
 * Mutable record of a token request with seven fields. Only token, code, processId and authCode
 * have accessors, while requestCode, vendorName and msg appear only in toString.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

public class TokenResult {
    private int requestCode;
    private String vendorName;
    private String code;
    private String msg;
    private String token;
    private String processId;
    private String authCode;

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
    
    public String getToken() {
        return this.token;
    }

    /**
     * Returns this so calls can chain, as in new TokenResult().setCode("c").setToken("t").
     * setAuthCode and setProcessId return void instead.
     */
    public TokenResult setToken(String token) {
        this.token = token;
        return this;
    }
    
    public String getProcessId() {
        return this.processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }
    
    public String getCode() {
        return this.code;
    }

    public TokenResult setCode(String code) {
        this.code = code;
        return this;
    }
    
    /**
     * Labels the object TokenRet and the auth code authcode. Unset strings print as 'null', and
     * requestCode prints its int default of 0 when never assigned.
     */
    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("TokenRet{vendorName='").append(this.vendorName).append("', code='").append(this.code).append("', msg='").append(this.msg).append("', requestCode=").append(this.requestCode).append(", token='").append(this.token).append("', processId='").append(this.processId).append("', authcode='").append(this.authCode).append("'}");
        return builder.toString();
    }
}
