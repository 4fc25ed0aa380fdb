package com.liulishuo.lingoid;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Fetches the OAID in this service and reports it through a ResultReceiver: code 0 started, 1
 * success, 2 failure.
 */
public class FetchIDService extends Service {

    private static boolean oaidSdkInitialized = false;

    /**
     * Runs once per process. The native library must be loaded before InitCert, and the flag is
     * set even if both certificate attempts fail, so there is no retry until restart.
     */
    private static void initOaidCert(Context context) {
        if (!oaidSdkInitialized) {
            System.loadLibrary("msaoaidsec");

            boolean certInitialized = false;
            try {
                // Only this first attempt catches exceptions; a throw from the second InitCert
                // goes on to onCreate.
                certInitialized = MdidSdkHelper.InitCert(context, readAssetText(context, "oaid.cert.pem"));
            } catch (Exception e) {
                Log.e("FetchIDService", "InitCert error " + Log.getStackTraceString(e));
            }

            // Fall back to the bundled certificate, presented under its own package name
            if (!certInitialized) {
                MdidSdkHelper.InitCert(new ContextWrapper(context) {
                    @Override
                    public String getPackageName() {
                        return "com.example.oaidtest2";
                    }
                }, readAssetText(context, "fallback.cert.pem"));
            }
            oaidSdkInitialized = true;
        }
    }

    /**
     * The "kill" extra makes onStartCommand end the whole process. startService can throw, for
     * example when background starts are restricted, and that is ignored here.
     */
    public static void requestKill(Context context) {
        try {
            Intent killIntent = new Intent(context, FetchIDService.class);
            killIntent.putExtra("kill", true);
            context.startService(killIntent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Every line gets a '\n', including the last, so "a\r\nb" becomes "a\nb\n". Returns "" if the
     * asset cannot be opened or read.
     */
    private static String readAssetText(Context context, String fileName) {
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }

            return builder.toString();
        } catch (IOException e) {
            Log.e("FetchIDService", "loadPemFromAssetFile failed");
            return "";
        }
    }

    /**
     * The code becomes the resultCode; data goes under "data" and is null for the starting result.
     */
    private void sendResult(ResultReceiver receiver, FetchResult fetchResult) {
        Bundle bundle = new Bundle();
        bundle.putString("data", fetchResult.data);
        receiver.send(fetchResult.code, bundle);
    }

    static void startFetch(Context context, ResultReceiver receiver) {
        Intent intent = new Intent(context, FetchIDService.class);
        intent.putExtra("ResultReceiver", receiver);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FetchIDService.initOaidCert(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // A null intent is ignored and nothing is reported.
        if (intent != null) {
            getApplicationContext().getPackageName();
            // Kill and fetch can come in one intent. The exit runs right after InitSdk returns, so
            // the listener may never report.
            boolean killSelf = intent.getBooleanExtra("kill", false);
            final ResultReceiver receiver = intent.getParcelableExtra("ResultReceiver");
            if (receiver != null) {
                // Sent before InitSdk so the receiver always sees code 0 before 1 or 2.
                sendResult(receiver, FetchResult.starting());
                MdidSdkHelper.InitSdk(this, true, true, false, false,
                        new IIdentifierListener() {
                            @Override
                            public void onSupport(IdSupplier idSupplier) {
                                if (idSupplier == null) {
                                    sendResult(receiver, FetchResult.failure("idSupplier is null"));
                                    return;
                                }
                                final String oaid = idSupplier.getOAID();
                                if (oaid == null) {
                                    sendResult(receiver, FetchResult.failure("oaid is null"));
                                    return;
                                }
                                sendResult(receiver, FetchResult.success(oaid));
                            }
                        });
            }
            if (killSelf) {
                System.exit(0);
            }
        }
        // Not sticky: after the process is killed, the service is not restarted with a null
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static class FetchResult {
        private final int code;
        private final String data;

        public FetchResult(int code, String data) {
            this.code = code;
            this.data = data;
        }

        public static FetchResult failure(String data) {
            return new FetchResult(2, data);
        }

        public static FetchResult starting() {
            return new FetchResult(0, null);
        }

        public static FetchResult success(String data) {
            return new FetchResult(1, data);
        }
    }
}
