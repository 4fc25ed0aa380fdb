/* Stand-in for the Weibo SDK's share message parts (see WbShareHandler): the text of a share. */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
