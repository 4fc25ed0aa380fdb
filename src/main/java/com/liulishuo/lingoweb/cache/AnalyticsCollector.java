/*
 * Fans out logging and analytics events for the prefetch cache. Each public event method first
 * writes a log line through LingoWebLogger, then calls the matching AnalyticsListener method on
 * every registered listener. Listeners are held in a copy-on-write set, so they may be added or
 * removed from any thread, even while an event is being delivered. Failures are reduced to a
 * single reason string built from the exception. Success events pass along the duration measured
 * by the caller, such as AnalyticsNetwork.
 */
package com.liulishuo.lingoweb.cache;

import android.util.Log;

import com.liulishuo.lingoweb.LingoWebLogger;

import java.util.concurrent.CopyOnWriteArraySet;

public class AnalyticsCollector {
    /**
     * Copy-on-write means each loop below iterates over a snapshot, so a listener that removes
     * itself during a callback does not disturb that delivery; adding the same listener twice
     * keeps one entry.
     */
    private final CopyOnWriteArraySet<AnalyticsListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Joins the exception message with the full Android stack trace text so listeners receive one
     * string; a null exception yields "unknown" instead.
     */
    private String getReason(Exception e) {
        return e != null ? (e.getMessage() + Log.getStackTraceString(e)) : "unknown";
    }

    public void addListener(AnalyticsListener listener) {
        listeners.add(listener);
    }

    public void applyPatchError(Exception e) {
        LingoWebLogger.e("AnalyticsCollector applyPatchError", e);
        for (AnalyticsListener listener : listeners) {
            listener.onApplyPatchFailed(getReason(e));
        }
    }

    public void applyPatchSuccess(long duration) {
        LingoWebLogger.d("AnalyticsCollector applyPatchSuccess");
        for (AnalyticsListener listener : listeners) {
            listener.onApplyPatchSuccess(duration);
        }
    }

    public void downloadError(String downloadUrl, Exception e) {
        LingoWebLogger.e(String.format("AnalyticsCollector downloadError url = %s", downloadUrl), e);
        for (AnalyticsListener listener : listeners) {
            listener.onDownloadFailed(downloadUrl, getReason(e));
        }
    }

    public void downloadSuccess(String downloadUrl, Long sizeInBytes, long duration) {
        LingoWebLogger.d(String.format("AnalyticsCollector downloadSuccess downloadUrl = %s sizeInBytes = %d duration = %d", downloadUrl, sizeInBytes, duration));
        for (AnalyticsListener listener : listeners) {
            listener.onDownloadSuccess(downloadUrl, sizeInBytes, duration);
        }
    }

    public void fetchConfigError(Exception e) {
        LingoWebLogger.e("AnalyticsCollector fetchConfigError", e);
        for (AnalyticsListener listener : listeners) {
            listener.onFetchConfigFailed(getReason(e));
        }
    }

    /**
     * Only the duration reaches listeners; the parsed config itself appears only in the debug log.
     */
    public void fetchConfigSuccess(PreFetchConfig preFetchConfig, long duraiont) {
        LingoWebLogger.d(String.format("AnalyticsCollector fetchConfigSuccess preFetchConfig = %s duraiont = %d", preFetchConfig, duraiont));
        for (AnalyticsListener listener : listeners) {
            listener.onFetchConfigSuccess(duraiont);
        }
    }

    public void fetchPackageError(int pid, String oldVersion, Exception e) {
        LingoWebLogger.e(String.format("AnalyticsCollector fetchPackageError id = %d oldversion = %s", pid, oldVersion), e);
        for (AnalyticsListener listener : listeners) {
            listener.onFetchPackageInfoFailed(getReason(e));
        }
    }

    public void fetchPackageSuccess(int pid, String oldVersion, PackageInfo packageInfo, long duration) {
        LingoWebLogger.d(String.format("AnalyticsCollector fetchPackageSuccess id = %d oldVersion = %s packageInfo = %s duration = %d", pid, oldVersion, packageInfo, duration));
        for (AnalyticsListener listener : listeners) {
            listener.onFetchPackageInfoSuccess(duration);
        }
    }

    public void getResourceFromZipError(String url, Exception e) {
        LingoWebLogger.e(String.format("getResourceFromZipError url = %s", url), e);
        for (AnalyticsListener analyticsListener : listeners) {
            analyticsListener.onGetResourceFromZipError(url, getReason(e));
        }
    }

    /**
     * Only logs, since the listener interface has no callback for this event; listeners see just
     * the zip-read errors.
     */
    public void getResourceFromZipSuccess(String url, long duration) {
        LingoWebLogger.d(String.format("getResourceFromZipSuccess url = %s duration = %d", url, duration));
    }

    public void removeListener(AnalyticsListener listener) {
        listeners.remove(listener);
    }
}
