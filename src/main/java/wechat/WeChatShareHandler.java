package wechat;

import android.content.Context;

import com.liulishuo.share.model.ShareContent;
import com.liulishuo.share.util.ShareCallbackReporter;
import com.liulishuo.share.util.ShareResultListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.share.ShareCallback;

/**
 * Shares text or an image to WeChat; the scene is 0 for a chat and 1 for Moments. WeChat's answer
 * comes back through WechatHandlerActivity to ShareCallbackReporter.
 */
public class WeChatShareHandler implements ShareCallback {

    private final Context context;
    private final IWXAPI wxApi;

    public WeChatShareHandler(Context context, IWXAPI wxApi) {
        this.context = context;
        this.wxApi = wxApi;
    }

    @Override
    public void onShareStarted(ShareContent shareContent, int channel) {
        WXMediaMessage message = new WXMediaMessage();
        if (shareContent.getShareWay() == ShareContent.WAY_PIC) {
            WXImageObject image = new WXImageObject();
            image.imagePath = shareContent.getImageUrl();
            message.mediaObject = image;
        } else {
            WXTextObject text = new WXTextObject(shareContent.getContent());
            message.mediaObject = text;
            message.description = shareContent.getContent();
        }
        message.title = shareContent.getTitle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = channel;
        wxApi.sendReq(req);
    }

    @Override
    public void onShareResult(ShareResultListener result) {
        ShareCallbackReporter.setListener(result);
    }
}
