package app.report;

/**
 * Receives the outcome of a report upload through ReportUploader.
 */
public interface UploadCallback {
    void onResult(boolean success);
}
