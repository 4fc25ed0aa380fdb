/*
 * Scorer recorder that starts its session with a source file placed next to the temporary file
 * under a "source_" prefix. It deletes that file once processing stops without error or is
 * cancelled.
 */
package app.scoring;

import android.content.Context;

import app.audio.AudioSink;

import com.liulishuo.engzo.lingorecorder.LingoRecorder;
import com.liulishuo.center.recorder.base.PermissionRequester;

import java.io.File;
import java.util.Map;

public abstract class SourceFileRecorder<T extends RecordingSource> extends ScorerRecorder<T> {

    public SourceFileRecorder(Context context, PermissionRequester permissionRequester) {
        super(context, permissionRequester);
    }

    private File getSourceFile(){

        File target = meta.getTempFile();

        // E.g. temporary file /x/a.wav gives /x/source_a.wav, and no temporary file gives null.
        return target != null ? new File(target.getParent(),"source_" + target.getName()) : null;
    }

    @Override
    public void onProcessStop(Throwable error, Map<String, AudioSink> inputs) {
        super.onProcessStop(error, inputs);

        // On any other error the source file is left in place.
        if(error == null || error instanceof LingoRecorder.CancelProcessingException){
            File sourceFile = getSourceFile();
            if(sourceFile != null){
                sourceFile.delete();
            }
        }
    }

    @Override
    protected boolean isRecorderAvailable(){
        File sourceFile = getSourceFile();
        return recorder.beginSession(sourceFile == null ? null : sourceFile.getAbsolutePath());
    }




}
