// Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk), which no registry serves: only the
// members the app calls. Notes go to the Xiaohongshu app as an ACTION_SEND intent.
package com.xingin.xhssharesdk.model.sharedata;

public class XhsVideoInfo {
    final XhsVideoResourceBean video;
    final XhsImageResourceBean cover;

    public XhsVideoInfo(XhsVideoResourceBean video, XhsImageResourceBean cover) {
        this.video = video;
        this.cover = cover;
    }
}
