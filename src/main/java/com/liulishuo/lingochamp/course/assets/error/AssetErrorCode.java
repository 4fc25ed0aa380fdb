/*
 * Error codes for asset handling, covering verification, download and fetch-list outcomes.
 */
package com.liulishuo.lingochamp.course.assets.error;

public enum AssetErrorCode {
    UNKNOWN,
    VERIFY_FAILED,
    DOWNLOAD_FAILED,
    CDN_FETCH_LIST_FAILED,
    DOWNLOAD_WARN,
    DOWNLOAD_PAUSE,
}
