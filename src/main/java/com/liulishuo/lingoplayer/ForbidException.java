package com.liulishuo.lingoplayer;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * Its own class lets callers catch it apart from other HTTP failures.
 */
public class ForbidException extends HttpDataSource.HttpDataSourceException {
    public ForbidException(DataSpec dataSpec, int type) {
        super(dataSpec, type);
    }

}
