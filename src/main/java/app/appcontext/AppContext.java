/*
 * Keeps one process-wide Context in static fields and offers static shortcuts to its resources,
 * strings, assets, package name and files directory. setAppContext, or init which calls it, must
 * run first. Most shortcuts dereference the stored context without a check, and the many alias
 * methods simply forward to getAppContext or getString.
 */
package app.appcontext;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;

/**
 * 保存应用的 Context。
 */
public final class AppContext {

    /**
     * Set only by setAppContext; it stays null until the first call, and a later call replaces it.
     */
    private static Context appContext;

    /** Kotlin callers read {@code AppContext.context}; kept equal to the context set last. */
    public static Context context;

    /**
     * Returns the stored context, or null before any setAppContext call.
     */
    public static final Context getAppContext() {

        if ((appContext != null)) {
            return appContext;
        }

        return null;
    }

    /**
     * Writes both the private field and the public mirror, so the two read the same value
     * afterwards.
     */
    public static final void setAppContext(Context context) {
        appContext = context;
        AppContext.context = context;
    }

    public static void init(Context context) {
        setAppContext(context);
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context get() {
        return getAppContext();
    }

    public static Context context() {
        return getAppContext();
    }

    public static Context appContext() {
        return getAppContext();
    }

    public static Context applicationContext() {
        return getApplicationContext();
    }

    /**
     * Throws NullPointerException when no context is set, as does each accessor below that
     * dereferences getAppContext() without a check.
     */
    public static Context getApplicationContext() {
        return getAppContext().getApplicationContext();
    }

    /**
     * The cast fails with ClassCastException if the application context is not an Application
     * instance.
     */
    public static Application getApplication() {
        return (Application) getAppContext().getApplicationContext();
    }

    public static String getPackageName() {
        return getAppPackageName();
    }

    public static AssetManager getAssets() {
        return getAppContext().getAssets();
    }

    public static AssetManager getAssetManager() {
        return getAssets();
    }

    public static String getString(int resId) {
        return getAppContext().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getAppContext().getString(resId, formatArgs);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getFormatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getErrorMessage(int resId) {
        return getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return getAppContext().getResources().getStringArray(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getAppContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * Checks for a missing context before use, so it does not throw before initialization.
     */
    public static final String getAppPackageName() {

        if (getAppContext() == null)
            return "";

        return getAppContext().getPackageName();
    }

    /**
     * Returns null, not a File, until a context is set.
     */
    public static final File getFilesDirectory() {

        if (getAppContext() == null) {
            return null;
        }

        return getAppContext().getFilesDir();
    }
}
