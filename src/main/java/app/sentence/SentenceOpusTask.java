/*
 * Pairs a SentenceScorerInput with its SentenceModel and names the recording and cache files after
 * the sentence id.
 */
package app.sentence;

import androidx.annotation.NonNull;

import app.scoring.RecordingSource;

import com.liulishuo.center.recorder.scorer.SentenceScorerInput;
import com.liulishuo.model.course.SentenceModel;

import java.io.File;

import lombok.Getter;

/**
 * 挑战模式的句子录音任务，录音保存为opus文件，缓存文件为mp3。
 */

public class SentenceOpusTask extends RecordingSource<SentenceScorerInput> {
    @NonNull
    @Getter
    private SentenceModel sentence;

    public SentenceOpusTask(@NonNull SentenceScorerInput scorerInput, @NonNull SentenceModel sentence) {
        super(scorerInput);
        this.sentence = sentence;
    }

    @Override
    public File getFile() {
        // Each call reads the clock, so sentence id s1 gets a new s1_<millis>.opus name on every
        // call; keep the first File if a single path is needed.
        return new File(RecordingSource.resolveFile("challenge"), String
                .format("%s_%s.opus", sentence.getId(), System.currentTimeMillis()));
    }

    @Override
    public File getTempFile() {
        // The name carries no timestamp, so tasks for the same sentence id get the same cache
        // path.
        return new File(RecordingSource.resolveCacheFile("challenge"), String
                .format("%s.mp3", sentence.getId()));
    }

}
