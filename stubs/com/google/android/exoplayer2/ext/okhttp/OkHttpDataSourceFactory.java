/*
 * Stand-in for ExoPlayer's okhttp extension (com.google.android.exoplayer:extension-okhttp), which no
 * registry here serves at the ExoPlayer version the app uses (2.14.2). It keeps the factory the
 * players call and hands each read on to ExoPlayer's own DefaultHttpDataSource (HttpURLConnection)
 * with the given user agent; the OkHttp client is not used for the transfer.
 */
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import okhttp3.Call;

public final class OkHttpDataSourceFactory extends HttpDataSource.BaseFactory {

    private final String userAgent;

    public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        return new DefaultHttpDataSource(userAgent, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, false, defaultRequestProperties);
    }
}
