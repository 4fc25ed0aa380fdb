/*
 * Receives success and failure events from AnalyticsCollector for patching, downloads, config and
 * package-info fetches, and zip resource reads; failures arrive as a reason string, successes with
 * an elapsed duration.
 */
package com.liulishuo.lingoweb.cache;

public interface AnalyticsListener {
    void onApplyPatchFailed(String reason);
    void onApplyPatchSuccess(long duration);
    void onDownloadFailed(String url, String reason);
    void onDownloadSuccess(String url, Long sizeInBytes, long duration);
    void onFetchConfigFailed(String reason);
    void onFetchConfigSuccess(long duration);
    void onFetchPackageInfoFailed(String reason);
    void onFetchPackageInfoSuccess(long duration);
    void onGetResourceFromZipError(String url, String reason);
}
