package com.liulishuo.lingoplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;

import okhttp3.OkHttpClient;

/**
 * Http sources that read only while the device is on Wi-Fi: over any other network open() fails
 * with ForbidException, so no mobile data is spent on media.
 */
final class WifiOnlyDataSourceFactory extends HttpDataSource.BaseFactory {

    private final Context context;
    private final OkHttpDataSourceFactory http;

    WifiOnlyDataSourceFactory(Context context, OkHttpClient client, String userAgent) {
        this.context = context.getApplicationContext();
        this.http = new OkHttpDataSourceFactory(client, userAgent);
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        HttpDataSource source = http.createDataSource();
        for (java.util.Map.Entry<String, String> property : defaultRequestProperties.getSnapshot().entrySet()) {
            source.setRequestProperty(property.getKey(), property.getValue());
        }
        return new HttpDataSource() {
            @Override
            public long open(DataSpec dataSpec) throws HttpDataSourceException {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) {
                    throw new ForbidException(dataSpec, HttpDataSourceException.TYPE_OPEN);
                }
                return source.open(dataSpec);
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
                return source.read(buffer, offset, length);
            }

            @Override
            public void close() throws HttpDataSourceException {
                source.close();
            }

            @Override
            public android.net.Uri getUri() {
                return source.getUri();
            }

            @Override
            public java.util.Map<String, java.util.List<String>> getResponseHeaders() {
                return source.getResponseHeaders();
            }

            @Override
            public void setRequestProperty(String name, String value) {
                source.setRequestProperty(name, value);
            }

            @Override
            public void clearRequestProperty(String name) {
                source.clearRequestProperty(name);
            }

            @Override
            public void clearAllRequestProperties() {
                source.clearAllRequestProperties();
            }

            @Override
            public int getResponseCode() {
                return source.getResponseCode();
            }

            @Override
            public void addTransferListener(com.google.android.exoplayer2.upstream.TransferListener transferListener) {
                source.addTransferListener(transferListener);
            }
        };
    }
}
