// Stand-in for the maker's Alipay helper (lingopay over the Alipay SDK), which can't be had: no
// payment is made. Every pay answers unpaid (cancelled) on the main thread, unless a test's own
// call to answerNextPayWith set another answer for the next pay.
package alipayhelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.liulishuo.lingopay.library.alipay.AliPayInfoImpl;

import paycallback.PayCallback;

public class AliPayHelper {

    /** What a pay answers. */
    public enum Answer { CANCELLED, FAILED, PAID }

    private static Answer nextAnswer = Answer.CANCELLED;

    /** For tests only: the answer of the next pay; later pays answer unpaid again. */
    public static void answerNextPayWith(Answer answer) {
        nextAnswer = answer;
    }

    public void pay(Activity activity, AliPayInfoImpl info, PayCallback<String> callback) {
        final Answer answer = nextAnswer;
        nextAnswer = Answer.CANCELLED;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info == null || info.getSignedParams() == null || info.getSignedParams().isEmpty()) {
                callback.onFailure("no signed order params");
            } else if (answer == Answer.PAID) {
                callback.onSuccess();
            } else if (answer == Answer.FAILED) {
                callback.onFailure("alipay failed for order " + info.getOrderId());
            } else {
                callback.cancel();
            }
        });
    }
}
