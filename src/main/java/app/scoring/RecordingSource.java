/*
 * Recording configuration carrying a value of type T, a keep flag, a VAD flag that starts as true,
 * and abstract target and temporary files. Static helpers build paths inside a per-key
 * subdirectory of the app's files or cache directory.
 */
package app.scoring;

import androidx.annotation.Nullable;

import app.appcontext.AppContext;
import app.storage2.StorageKey;

import com.liulishuo.center.recorder.base.RecordConfig;

import java.io.File;

import app.util.FileNameUtils;

public abstract class RecordingSource<T> extends RecordConfig{

    private T value;

    private boolean keep;

    private boolean enableVad = true;

    public RecordingSource(T value){
        // The one-argument form sets keep to true.
        this(value, true);
    }

    /**
     * The subdirectory follows StorageKey.getKey(), sanitized as a file name, so paths resolved
     * under one key differ from those resolved under another.
     */
    public static String getFilesDirPath(){
        return new File(AppContext.getContext().getFilesDir().getAbsolutePath(),
                FileNameUtils.sanitize(Long.toString(StorageKey.getKey())))
                .getAbsolutePath();
    }

    public static String resolveFile(String name){
        return new File(getFilesDirPath(), name).getAbsolutePath();
    }

    public static String getCacheDirPath(){
        return new File(AppContext.getContext().getCacheDir().getAbsolutePath(),
                FileNameUtils.sanitize(Long.toString(StorageKey.getKey())))
                .getAbsolutePath();
    }

    public static String resolveCacheFile(String name){
        return new File(getCacheDirPath(), name).getAbsolutePath();
    }

    public T getValue(){
        return value;
    }

    @Nullable
    public abstract File getFile();

    @Nullable
    public abstract File getTempFile();


    public boolean isEnableVad() {
        return enableVad;
    }

    public boolean isKeep() {
        return keep;
    }

    public RecordingSource(T value,boolean createTemp){
        this.value = value;
        this.keep = createTemp;
    }
}
