package callbacks;

import com.liulishuo.lingochamp.scorer.model.RecordResult;

/**
 * Told how a plain recording goes: it started, its loudness, it stopped (error null when it
 * succeeded), or it was cancelled.
 */
public interface RecordCallback {
    void onStart();

    void onProgress(float volume);

    void onRecordError(Throwable error, RecordResult result);

    void onCancel();
}
