/*
 * Mutable holder for the results of one pronunciation recording: where the audio is, as a URL and
 * as a local path, two durations in milliseconds, a completion flag, a score report, and lists of
 * weak words and weak sentences. Every setter stores the value it is given without checks. Until
 * it is set, an object field reads as null, a duration as 0 and the flag as false.
 */
package com.liulishuo.lingochamp.learn.model;

import com.liulishuo.center.recorder.base.ScoreReport;

import com.liulishuo.lingochamp.learn.model.usercourse.UserSentenceModel;
import com.liulishuo.model.course.KeywordModel;

import java.util.List;

public final class PronunciationReportModel {
    private String audioUrl;
    private String audioPath;
    private int audioDurationMs;
    private int audioFakeDurationMs;
    private boolean isComplete;
    private ScoreReport scoreReport;
    private List<? extends KeywordModel> weakWords;
    private List<UserSentenceModel> weakSentences;

    public final String getAudioUrl() {
        return this.audioUrl;
    }

    public final String getAudioPath() {
        return this.audioPath;
    }

    public final int getAudioDurationMs() {
        return this.audioDurationMs;
    }

    public final int getAudioFakeDurationMs() {
        return this.audioFakeDurationMs;
    }

    public final ScoreReport getScoreReport() {
        return this.scoreReport;
    }

    public final List<KeywordModel> getWeakWords() {
        // The stored list itself is returned under a wider element type by an unchecked cast, so
        // changes made through it reach this model.
        return (List<KeywordModel>) this.weakWords;
    }

    public final List<UserSentenceModel> getWeakSentences() {
        return this.weakSentences;
    }

    public final void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public final void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public final void setAudioDurationMs(int audioDurationMs) {
        this.audioDurationMs = audioDurationMs;
    }

    public final void setAudioFakeDurationMs(int audioFakeDurationMs) {
        this.audioFakeDurationMs = audioFakeDurationMs;
    }

    public final void setScoreReport(ScoreReport scoreReport) {
        this.scoreReport = scoreReport;
    }

    /**
     * Keeps the caller's list by reference; later changes to that list show through getWeakWords.
     */
    public final void setWeakWords(List<? extends KeywordModel> weakWords) {
        this.weakWords = weakWords;
    }

    public final void setWeakSentences(List<UserSentenceModel> weakSentences) {
        this.weakSentences = weakSentences;
    }

    public final boolean isComplete() {
        return this.isComplete;
    }

    public final void setComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

}
