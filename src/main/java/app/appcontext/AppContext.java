package app.appcontext;

import android.content.Context;

import java.io.File;

/**
 * 保存应用的 Context。
 */
public final class AppContext {

    private static Context appContext;

    public static final Context getAppContext() {

        if ((appContext != null)) {
            return appContext;
        }

        return null;
    }

    public static final void setAppContext(Context context) {
        appContext = context;
    }

    public static final String getAppPackageName() {

        // Returns an empty string, not null, until a non-null context is set.
        if (getAppContext() == null)
            return "";

        return getAppContext().getPackageName();
    }

    public static final File getFilesDirectory() {

        // Null until setAppContext has been given a non-null context.
        if (getAppContext() == null) {
            return null;
        }

        return getAppContext().getFilesDir();
    }
}
