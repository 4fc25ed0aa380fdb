// Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk), which no registry serves: only the
// members the app calls. Notes go to the Xiaohongshu app as an ACTION_SEND intent.
package com.xingin.xhssharesdk.model.sharedata;

public class XhsVideoResourceBean {
    final String url;

    private XhsVideoResourceBean(String url) {
        this.url = url;
    }

    public static XhsVideoResourceBean fromUrl(String url) {
        return new XhsVideoResourceBean(url);
    }
}
