// Stand-in for the maker's download library (com.liulishuo.okdownload), which is not taken from a
// registry: called members only. Building it sets up the one process-wide instance.
package com.liulishuo.okdownload;

import android.content.Context;

public class OkDownload {
    private static volatile OkDownload singleton;

    private final Context context;

    OkDownload(Context context) {
        this.context = context;
    }

    public static OkDownload with() {
        if (singleton == null) throw new IllegalStateException("OkDownload is not built");
        return singleton;
    }

    public Context context() {
        return context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public OkDownload build() {
            synchronized (OkDownload.class) {
                if (singleton == null) singleton = new OkDownload(context);
                return singleton;
            }
        }
    }
}
