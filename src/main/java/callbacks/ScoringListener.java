package callbacks;

import com.liulishuo.lingochamp.scorer.model.RecordResult;

/**
 * Told how a scored recording goes: it started, its loudness, the recording stopped (with an
 * error or not), the scoring stopped (error null when it succeeded), or it was cancelled.
 */
public interface ScoringListener {
    void onStart();

    void onProgress(float volume);

    void onRecordError(Throwable error, RecordResult result);

    void onError(Throwable error);

    void onCancel();
}
