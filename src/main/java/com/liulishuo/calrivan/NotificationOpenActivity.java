package com.liulishuo.calrivan;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.nio.charset.StandardCharsets;

import calrivan.CalrivanDelegate;
import calrivan.CalrivanManager;
import calrivan.CalrivanLog;

public class NotificationOpenActivity extends Activity {
    /**
     * The "options" extra is tried first. After that, the "options" query parameter of a link
     * whose scheme is exactly "calrivan" is tried. Anything else yields null.
     */
    private String getEncodedOptions(Intent intent) {
        CalrivanLog.debug("NotificationOpenActivity", "getEncodedOptionsFromIntent");
        if (intent == null) {
            return null;
        }

        Bundle bundle = intent.getExtras();
        String result = null;

        if ((bundle != null) && (bundle.getString("options") != null)) {
            // Using primary method to try and get the options propertiy by querying the activity params
            result = intent.getExtras().getString("options");
            if (result != null) {
                // Worked so far so we return the results
                return result;
            }
        }

        // Didnt work so we will try to find it in the link scheme
        if (intent.getData() == null) {
            // No link, so return failure
            return null;
        }

        // Check that it is a calrivan link
        if (intent.getData().getScheme() == null) {
            return null;
        } else {
            // The scheme comparison is case-sensitive, so "CALRIVAN" is rejected.
            if (!intent.getData().getScheme().equals("calrivan")) {
                // A link not for calrivan
                return null;
            }
        }

        // A link for calrivan!
        result = intent.getData().getQueryParameter("options");


        return result;
    }

    /**
     * Returns the options Base64-decoded as UTF-8 text. It returns null when none are present or
     * when decoding throws.
     */
    private String getDecodedOptions(Intent intent) {
        try {
            String optionsOrigin = getEncodedOptions(intent);
            CalrivanLog.debug("NotificationOpenActivity", "optionsOrigin " + optionsOrigin);

            if (optionsOrigin == null) {
                return null;
            }

            String optionsBase64Decode;
            byte[] bytesdecoded = Base64.decode(optionsOrigin, Base64.DEFAULT);
            // StandardCharsets needs API 19. Older devices use the charset name instead, which
            // throws a checked exception caught below.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                optionsBase64Decode = new String(bytesdecoded, StandardCharsets.UTF_8);
            }else{
                optionsBase64Decode = new String(bytesdecoded, "UTF-8");
            }

            return optionsBase64Decode;
        } catch (Exception ex) {
            CalrivanLog.error("NotificationOpenActivity", "getOptionsFromIntent failed for ", ex);
            return null;
        }
    }

    private boolean hasOptions(String options) {
        return !TextUtils.isEmpty(options);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String options = getDecodedOptions(getIntent());
        // Missing or empty options, or a null delegate, fall through to an immediate finish.
        if (hasOptions(options)) {
            CalrivanLog.debug("NotificationOpenActivity","onCreate NotificationOpenActivity  options[" + options + "]");
            CalrivanDelegate delegate = CalrivanManager.getInstance().getDelegate();
            if (delegate != null) {
                delegate.onNotificationOpen(options);
                // After the options are handed over, the activity stays open for 1000 ms and then
                // finishes on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
                return;
            }
        }

        finish();

    }

    /**
     * An intent arriving while this activity is running is only passed to tracking. Its options
     * are never decoded or delivered.
     */
    @SensorsDataInstrumented
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(NotificationOpenActivity.this,intent);


    }
}
