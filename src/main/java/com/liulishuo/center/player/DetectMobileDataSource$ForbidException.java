/*
 * Defines a separate HttpDataSourceException subtype, so callers can catch this data-source
 * failure apart from other HTTP errors.
 */
package com.liulishuo.center.player;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public class DetectMobileDataSource$ForbidException extends HttpDataSource.HttpDataSourceException {
    public DetectMobileDataSource$ForbidException(DataSpec dataSpec, int type) {
        // Both the DataSpec and the type code go unchanged to the HttpDataSourceException
        // constructor, which stores them for whoever catches the exception.
        super(dataSpec, type);
    }
}
