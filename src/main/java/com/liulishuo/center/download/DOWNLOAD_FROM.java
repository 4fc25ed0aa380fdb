/*
 * Names the source of a download: LINGO_SPEAK or LINGO_VIDEO.
 */
package com.liulishuo.center.download;

public enum DOWNLOAD_FROM {
    LINGO_SPEAK,
    LINGO_VIDEO
}
