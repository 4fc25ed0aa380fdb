/*
 * What the agent supplies to the upload side: payload, status-specific URL, archive dir, app and
 * credentials.
 */
package com.liulishuo.ums;

import android.app.Application;

import env.UploadStatus;

import org.json.JSONObject;

public interface UmsEnvironment {
    JSONObject buildUploadPayload();

    String getUploadUrl(UploadStatus statusCode);

    String getFileDir();

    Application getApplication();

    String getAppId();

    String getAppSecret();
}
