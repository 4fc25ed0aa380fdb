package app.share;

import com.liulishuo.share.model.ShareContent;
import com.liulishuo.share.util.c_2;

/**
 * Receives a share's start and then its result.
 */
public interface ShareCallback {
    void onShareStarted(ShareContent shareContent, int channel);
    void onShareResult(c_2 result);
}
