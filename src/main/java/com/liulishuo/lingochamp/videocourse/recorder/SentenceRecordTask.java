package com.liulishuo.lingochamp.videocourse.recorder;

import androidx.annotation.NonNull;

import com.liulishuo.lingochamp.videocourse.model.VideoSentenceModel;

import java.io.File;

import app.scoring.RecordingSource;
import com.liulishuo.center.recorder.scorer.SentenceScorerInput;

/**
 * One dubbing take: the line to say (the scorer's input), how long the recording may last (the
 * line's length in the video, longer in slow mode) and the video sentence it belongs to.
 */
public class SentenceRecordTask extends RecordingSource<SentenceScorerInput> {

    private final VideoSentenceModel sentence;

    public SentenceRecordTask(@NonNull SentenceScorerInput value, long durationMs, @NonNull VideoSentenceModel sentence) {
        super(value);
        this.sentence = sentence;
        setTimeout(durationMs);
    }

    @Override
    public File getFile() {
        return new File(resolveFile("video_course"),
                String.format("%s_%s.opus", sentence.getId(), System.currentTimeMillis()));
    }

    @Override
    public File getTempFile() {
        return new File(resolveCacheFile("video_course"), String.format("%s.mp3", sentence.getId()));
    }

    @NonNull
    public VideoSentenceModel getSentence() {
        return sentence;
    }
}
