/*
 * An OkHttp Callback: for an enqueued call, OkHttp invokes onFailure on an IOException or
 * onResponse when a response comes back.
 */
package com.liulishuo.russell.okhttp3;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RefreshCallback implements Callback {
    @Override
    public void onFailure(Call theCall, IOException theException) {

    }

    @Override
    public void onResponse(Call theCall, Response resp) throws IOException {

    }
}
