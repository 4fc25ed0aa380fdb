/*
 * Value holder for one scoring run: the score report, optional playback and collect file paths, a
 * duration and raw data bytes. ScorerRecorder.createResult builds it, passing null paths and
 * duration 0 when the matching processors are absent.
 */
package app.scoring;

import com.liulishuo.center.recorder.base.ProcessResult;
import com.liulishuo.center.recorder.base.ScoreReport;

public class ScorerProcessResult extends ProcessResult {

    private ScoreReport report;
    private String playbackFilePath;
    private String collectFilePath;
    private long durationInMills;
    /**
     * getData returns this array as is, without copying.
     */
    private byte[] data;

    public ScorerProcessResult(ScoreReport report,String playbackFilePath,String collectFilePath,
                               long durationInMills,byte[] data){
        this.report = report;
        this.playbackFilePath = playbackFilePath;
        this.collectFilePath = collectFilePath;
        this.durationInMills = durationInMills;
        this.data = data;
    }

    public String getCollectFilePath() {
        return collectFilePath;
    }

    public long getDurationInMills() {
        return durationInMills;
    }

    public String getPlaybackFilePath() {
        return playbackFilePath;
    }

    public byte[] getData() {
        return data;
    }

    public ScoreReport getReport() {
        return report;
    }

    /**
     * Leaves out the data bytes, so only the report, paths and duration appear.
     */
    @Override
    public String toString() {
        return "ScorerProcessResult{" +
                "report=" + report +
                ", playbackFilePath='" + playbackFilePath + '\'' +
                ", collectFilePath='" + collectFilePath + '\'' +
                ", durationInMills=" + durationInMills +
                '}';
    }
}
