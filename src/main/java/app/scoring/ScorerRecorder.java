/*
 * Recorder whose timer setup always attaches a scorer made by the subclass's createScorer. It adds
 * an Opus collector when the configuration has a file, and a playback processor when it has a
 * temporary file. createResult then merges the scorer's report and data, the collected file path
 * and duration, and the playback path into one ScorerProcessResult, copying the scorer's auto-stop
 * flag onto it.
 */
package app.scoring;

import android.content.Context;

import app.audio.AudioSink;
import audio.codec.OpusProcessor;
import audio.codec.PlaybackProcessor;
import audio.codec.ScoreProcessorBase;

import com.liulishuo.center.recorder.base.BaseRecorder;
import com.liulishuo.center.recorder.base.PermissionRequester;

import java.util.Map;

public abstract class ScorerRecorder<T extends RecordingSource> extends BaseRecorder<T,ScorerProcessResult> {

    public ScorerRecorder(Context context, PermissionRequester permissionRequester) {
        super(context, permissionRequester);
    }

    @Override
    protected void registerTimer() {
        super.registerTimer();
        recorder.put("scorer",createScorer(meta));
        if(meta.getFile() != null) {
            // The output path is resolved from the configuration when the processor asks for it,
            // not at registration time.
            recorder.put("collect", new OpusProcessor(16000, 1, 16000, new OpusProcessor.OutputPathProvider() {
                @Override
                public String getOutputPath() {
                    return meta.getFile().getAbsolutePath();
                }
            }));
        }

        if(meta.getTempFile() != null) {
            recorder.put("playback", new PlaybackProcessor(meta.getTempFile().getAbsolutePath()));
        }
    }

    @Override
    protected ScorerProcessResult createResult(Map<String, AudioSink> inputs) {
        ScoreProcessorBase scorerInput = (ScoreProcessorBase)inputs.get("scorer");
        OpusProcessor collectInput = (OpusProcessor)inputs.get("collect");
        AudioSink playbackInput = inputs.get("playback");

        String playbackPath = null;
        // Any other input under "playback" leaves the path null.
        if(playbackInput instanceof PlaybackProcessor){
            playbackPath = ((PlaybackProcessor)playbackInput).getFilePath();
        }

        // Without a collector the result gets a null collect path and duration 0.
        ScorerProcessResult result = new ScorerProcessResult(scorerInput.getReport(),playbackPath,
                collectInput != null ? collectInput.getOutputFilePath() : null,
                collectInput != null ? collectInput.getDuration() : 0,scorerInput.getData());

        result.setAutoStop(scorerInput.isAutoStop());

        return result;
    }


    public abstract ScoreProcessorBase createScorer(T meta);

}
