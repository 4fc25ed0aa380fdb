/*
 * Implements OkHttp's Callback interface; OkHttp calls onFailure for a failed call with an
 * IOException, or onResponse with the response.
 */
package com.liulishuo.russell.okhttp3;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class UserInfoCallback implements Callback {
    @Override
    public void onFailure(Call theCall, IOException theException) {

    }

    @Override
    public void onResponse(Call theCall, Response resp) throws IOException {

    }
}
