/*
 * The two kinds of asset download this package tells apart.
 */
package com.liulishuo.lingochamp.course.assets;

public enum DownloadType {
    CC,
    BE
}
