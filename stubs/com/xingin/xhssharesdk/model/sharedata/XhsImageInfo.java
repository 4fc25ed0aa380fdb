// Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk), which no registry serves: only the
// members the app calls. Notes go to the Xiaohongshu app as an ACTION_SEND intent.
package com.xingin.xhssharesdk.model.sharedata;

import java.util.List;

public class XhsImageInfo {
    final List<XhsImageResourceBean> images;

    public XhsImageInfo(List<XhsImageResourceBean> images) {
        this.images = images;
    }
}
