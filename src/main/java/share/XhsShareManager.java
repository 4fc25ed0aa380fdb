/*
 * Routes share requests to the Xhs share SDK and reports the outcome to a ShareResultListener. The
 * constructor registers the app with the SDK and hands this instance to LifeCycleToRelease with
 * the context. onShareStarted picks an image or video note by share way. onShareResult must run to
 * install the SDK callback, which turns SDK results into success, cancel or failure calls tagged
 * with platform code 4. release drops the context and listener and clears the SDK callback.
 */
package share;

import android.content.Context;

import androidx.annotation.NonNull;

import app.share.ShareCallback;

import com.liulishuo.share.model.ShareContent;
import com.liulishuo.share.util.LifeCycleToRelease;
import com.liulishuo.share.util.ShareResultListener;
import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.core.XhsShareSdk;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo;
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;
import com.xingin.xhssharesdk.model.sharedata.XhsVideoInfo;
import com.xingin.xhssharesdk.model.sharedata.XhsVideoResourceBean;

import java.util.Collections;
import java.util.List;

public class XhsShareManager implements ShareCallback {

    /**
     * Static, so every construction overwrites the key for all instances.
     */
    private static String appKey;
    private Context context;
    private ShareResultListener callback;
    private XhsShareGlobalConfig shareConfig;

    public XhsShareManager(Context context, String fileProviderAuthority, String shareCache) {
        this.context = context;
        appKey = shareconfig.ShareConfig.getInstance().getXhsAppKey();
        // Logging is on, and the SDK cache is kept after a share completes, in the directory and
        // under the file provider authority passed in.
        shareConfig = new XhsShareGlobalConfig()
                .setEnableLog(true)
                .setClearCacheWhenShareComplete(false)
                .setFileProviderAuthority(fileProviderAuthority)
                .setCacheDirPath(shareCache);
        XhsShareSdk.registerApp(context, appKey, shareConfig, null);
        LifeCycleToRelease.attachShareHandler(context, this);
    }

    /**
     * Builds a note holding a single image taken from the content's image URL, with the content's
     * title and text.
     */
    private void shareImageNote(ShareContent shareContent) {
        String imageUrl = shareContent.getImageUrl();
        XhsImageResourceBean image = XhsImageResourceBean.fromUrl(imageUrl);
        List<XhsImageResourceBean> imageList = Collections.singletonList(image);
        XhsNote xhsNote = new XhsNote()
                .setTitle(shareContent.getTitle())
                .setContent(shareContent.getContent())
                .setImageInfo(new XhsImageInfo(imageList));
        XhsShareSdk.shareNote(context, xhsNote);
    }

    private void shareVideoNote(ShareContent shareContent) {
        // The video comes from getURL, while getImageUrl supplies its cover image.
        String videoUrl = shareContent.getURL();
        XhsVideoResourceBean video = XhsVideoResourceBean.fromUrl(videoUrl);
        XhsNote xhsNote = new XhsNote()
                .setTitle(shareContent.getTitle())
                .setContent(shareContent.getContent())
                .setVideoInfo(new XhsVideoInfo(video, XhsImageResourceBean.fromUrl(shareContent.getImageUrl())));
        XhsShareSdk.shareNote(context, xhsNote);
    }

    public void release() {
        context = null;
        callback = null;
        XhsShareSdk.setShareCallback(null);
    }

    @Override
    public void onShareStarted(ShareContent data, int platform) {
        // Share ways other than 2 (image) and 5 (video) start nothing.
        switch (data.getShareWay()) {
            case 2:
                shareImageNote(data);
                break;
            case 5:
                shareVideoNote(data);
                break;
        }
    }

    @Override
    public void onShareResult(@NonNull ShareResultListener callback) {
        // The SDK callback reads this field when an event arrives, not when it is installed, so
        // the latest listener gets the result.
        this.callback = callback;
        XhsShareSdk.setShareCallback(new XhsShareCallback() {
            @Override
            public void onSuccess(String s) {
                XhsShareManager.this.callback.onShareSuccess(4);
            }

            @Override
            public void onError(@NonNull String s, int i, @NonNull String s1, Throwable throwable) {

            }

            @Override
            public void onError2(@NonNull String s, int newErrorCode, int oldErrorType, @NonNull String errorMessage, Throwable throwable) {
                // These two error codes are reported as a user cancel rather than a failure.
                if (newErrorCode == -20400003 || newErrorCode == -20400004) {
                    XhsShareManager.this.callback.onShareCancel(4);
                } else if (throwable != null) {
                    // A throwable, if present, becomes the failure's cause; otherwise the error
                    // code and message are put into the exception text.
                    XhsShareManager.this.callback.onShareFailure(4, new Exception(throwable));
                } else {
                    XhsShareManager.this.callback.onShareFailure(4, new IllegalStateException("newErrorCode: " + newErrorCode + "errorMessage: " + errorMessage));
                }
            }
        });
    }
}
