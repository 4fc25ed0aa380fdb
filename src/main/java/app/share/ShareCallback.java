/*
 * Callbacks for a share action: one when sharing given content starts on an int channel, one with
 * the result.
 */
package app.share;

import com.liulishuo.share.model.ShareContent;
import com.liulishuo.share.util.ShareResultListener;

public interface ShareCallback {
    void onShareStarted(ShareContent shareContent, int channel);
    void onShareResult(ShareResultListener result);
}
