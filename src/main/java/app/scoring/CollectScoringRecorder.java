/*
 * Recorder that, on top of the base timer setup, attaches an OpusProcessor under the key "collect"
 * when the configuration has an output file. At the end it turns that processor's output path and
 * duration into a RecordDuration result.
 */
package app.scoring;

import android.content.Context;

import app.audio.AudioSink;
import audio.codec.OpusProcessor;

import com.liulishuo.center.recorder.base.BaseRecorder;
import com.liulishuo.center.recorder.base.PermissionRequester;

import java.util.Map;

public abstract class CollectScoringRecorder<T extends RecordingOutput> extends BaseRecorder<T,RecordDuration> {


    public CollectScoringRecorder(Context context, PermissionRequester requester) {
        super(context, requester);
    }


    private String getFilePath(){

        return meta.getOutputFile().getAbsolutePath();

    }


    @Override
    protected void registerTimer() {
        super.registerTimer();
        if(meta.getOutputFile() != null) {
            // The path is supplied through a callback that calls getFilePath when invoked, not at
            // registration time.
            recorder.put("collect", new OpusProcessor(16000, 1, 16000, () -> getFilePath()));
        }
    }

    @Override
    protected RecordDuration createResult(Map<String, AudioSink> inputs) {
        OpusProcessor collectInput = (OpusProcessor)inputs.get("collect");
        // Without an output file nothing was collected: the result carries no path and no duration.
        if (collectInput == null) {
            return new RecordDuration();
        }

        return new RecordDuration(collectInput.getOutputFilePath(),collectInput.getDuration());
    }
}
