/*
 * Recording configuration that names the file, possibly null, that a recorder writes its output
 * to.
 */
package app.scoring;

import androidx.annotation.Nullable;

import com.liulishuo.center.recorder.base.RecordConfig;

import java.io.File;

public abstract class RecordingOutput extends RecordConfig{

    public RecordingOutput(boolean record) {
    }

    @Nullable
    public abstract File getOutputFile();

}
