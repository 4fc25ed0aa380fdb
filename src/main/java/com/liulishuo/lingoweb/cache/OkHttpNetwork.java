/*
 * Talks to the prefetch backend over OkHttp: it fetches the package config list, fetches one
 * package's download info, and downloads files to disk. The constructor derives the config and
 * package endpoints from a base URL and builds one client that all three calls share. Each request
 * is enqueued asynchronously, so the INetWork callback runs on OkHttp's dispatcher thread rather
 * than the caller's. A non-2xx status, a missing body or a parse failure ends in onError. Each
 * method returns a small Call wrapper whose cancel cancels the underlying OkHttp call.
 */
package com.liulishuo.lingoweb.cache;

import android.text.TextUtils;

import com.liulishuo.lingoweb.LingoWebLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONObject;

public class OkHttpNetwork implements INetWork {

    private final String configUrl;
    private final String packageUrl;

    private OkHttpClient okHttpClient;

    public OkHttpNetwork(String baseUrl, String appId) {
        this(baseUrl, appId, null);
    }

    public OkHttpNetwork(String baseUrl, String appId, OkHttpClient.Builder okHttpClientBuilder) {
        // With baseUrl B and appId A this yields B/config?appId=A; the appId is inserted as-is,
        // without URL encoding.
        configUrl = String.format("%s/config?appId=%s", baseUrl, appId);
        packageUrl = String.format("%s/package", baseUrl);

        // A caller-supplied builder lets interceptors, timeouts and similar settings be
        // configured; without one a default client is used.
        if (okHttpClientBuilder != null) {
            okHttpClient = okHttpClientBuilder.build();
        } else {
            okHttpClient = new OkHttpClient();
        }
    }

    @Override
    public INetWork.Call download(String downloadUrl, final File saveFile, final INetWork.Callback<Long> callback) {
        final okhttp3.Call call = okHttpClient.newCall(new Request.Builder().url(downloadUrl).build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            // Parent directories are created first so the sink can open a file in
                            // a folder that does not exist yet.
                            saveFile.getParentFile().mkdirs();
                            BufferedSink bufferedSink = Okio.buffer(Okio.sink(saveFile));
                            // The inner finally closes the sink even when the copy fails, and the
                            // outer finally then closes the body. On a write error the callback
                            // gets onError and the method returns before any success is reported.
                            try {
                                bufferedSink.writeAll(body.source());
                            } finally {
                                bufferedSink.close();
                            }
                        } catch (IOException e) {
                            callback.onError(e);
                            return;
                        } finally {
                            body.close();
                        }

                        // The size comes from the Content-Length header of the network response,
                        // not from the bytes written. It stays -1 when the header is absent or not
                        // a number, or when there was no network response, as with a reply served
                        // wholly from OkHttp's cache.
                        long sizeInByte = -1;
                        Response networkResponse = response.networkResponse();
                        if (networkResponse != null) {
                            try {
                                sizeInByte = Long.parseLong(networkResponse.header("Content-Length", "-1"));
                            } catch (Exception e) {
                                LingoWebLogger.e("getContent-Length from response error", e);
                            }
                        }
                        callback.onSuccess(sizeInByte);
                    } else {
                        callback.onError(new RuntimeException("download responseBody is null"));
                    }
                } else {
                    // Closing the unsuccessful response releases its connection, since its body is
                    // never read.
                    response.close();
                    callback.onError(new RuntimeException(String.format("download is not successful statusCode = %d", response.code())));
                }
            }
        });
        return new INetWork.Call() {
            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }

    @Override
    public INetWork.Call fetchConfig(final INetWork.Callback<PreFetchConfig> callback) {
        final okhttp3.Call call = okHttpClient.newCall(new Request.Builder().url(configUrl).build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            // Expects a JSON array of objects, each with an int pid, a string
                            // version, an optional md5 and an offlinePath string array. A missing
                            // required key or malformed JSON throws, and the catch below turns
                            // that into onError for the whole config.
                            String json = body.string();
                            JSONArray jsonArray = new JSONArray(json);
                            ArrayList<PreFetchConfig.PreFetchPackage> preFetchPackages = new ArrayList<>(jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                int pid = jsonObject.getInt("pid");
                                String version = jsonObject.getString("version");
                                String md5 = null;
                                if (jsonObject.has("md5")) {
                                    md5 = jsonObject.getString("md5");
                                }
                                JSONArray pathArray = jsonObject.getJSONArray("offlinePath");
                                String[] offlinePaths = new String[pathArray.length()];
                                for (int index = 0; index < pathArray.length(); index++) {
                                    offlinePaths[index] = pathArray.getString(index);
                                }
                                // Entries with an empty version are dropped without error; for
                                // example [{"pid":3,"version":"","offlinePath":["/a"]}] gives a
                                // config with no packages.
                                if (!TextUtils.isEmpty(version)) {
                                    preFetchPackages.add(new PreFetchConfig.PreFetchPackage(pid, version, md5, offlinePaths));
                                }
                            }
                            callback.onSuccess(new PreFetchConfig(preFetchPackages));
                        } catch (Exception e) {
                            callback.onError(e);
                        }
                    } else {
                        callback.onError(new RuntimeException("fetchConfig responseBody is null"));
                    }
                } else {
                    response.close();
                    callback.onError(new RuntimeException(String.format("fetchConfig is not successful statusCode = %d", response.code())));
                }
            }
        });

        return new INetWork.Call() {
            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }

    @Override
    public INetWork.Call fetchPackage(int pid, String oldVersion, final INetWork.Callback<PackageInfo> callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(packageUrl).newBuilder();
        urlBuilder.addQueryParameter("pid", String.valueOf(pid));
        // A null oldVersion omits the version parameter; otherwise pid 7 with version 1.0 becomes
        // B/package?pid=7&version=1.0, with values encoded by HttpUrl.
        if (oldVersion != null) {
            urlBuilder.addQueryParameter("version", oldVersion);
        }
        final okhttp3.Call call = okHttpClient.newCall(new Request.Builder().url(urlBuilder.build()).build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            // The body must be a JSON object with an int type and a string url,
                            // which become the PackageInfo; a missing field or bad JSON is
                            // reported through onError.
                            JSONObject jsonObject = new JSONObject(body.string());
                            int type = jsonObject.getInt("type");
                            String url = jsonObject.getString("url");

                            callback.onSuccess(new PackageInfo(type, url));
                        } catch (Exception e) {
                            callback.onError(e);
                        }
                    } else {
                        callback.onError(new RuntimeException("fetchPackage responseBody is null"));
                    }
                } else {
                    response.close();
                    callback.onError(new RuntimeException(String.format("fetchPackage is not successful statusCode = %d", response.code())));
                }
            }
        });

        return new INetWork.Call() {
            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }
}
