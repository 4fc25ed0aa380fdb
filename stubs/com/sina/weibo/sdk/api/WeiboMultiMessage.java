/* Stand-in for the Weibo SDK's share message (see WbShareHandler): text and image, each optional. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
