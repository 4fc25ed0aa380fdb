// Stand-in for the QQ wallet SDK's pay answer (not served by Maven): the app it is for and the
// wallet's result code (0 paid).
package qpaymodel;

public class PayResponse {

    public final String appId;
    public final int retCode;

    public PayResponse(String appId, int retCode) {
        this.appId = appId;
        this.retCode = retCode;
    }
}
