/*
 * Contract for uploading one course report, with a callback supplied per call.
 */
package app.report;

import com.liulishuo.report.CourseReportModel;

public interface ReportUploader {
    void upload(CourseReportModel report, UploadCallback callback);
}
