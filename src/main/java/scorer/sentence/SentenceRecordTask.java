/*
 * Recording task for one practice sentence. It wraps the scorer input and keeps the sentence
 * model. It names the saved recording and its temporary file under the superclass's "practice"
 * directories.
 */
package scorer.sentence;

import androidx.annotation.NonNull;

import com.liulishuo.center.recorder.scorer.SentenceScorerInput;
import com.liulishuo.model.course.SentenceModel;

import app.scoring.RecordingSource;

import java.io.File;

public class SentenceRecordTask extends RecordingSource<SentenceScorerInput> {

    private SentenceModel sentence;

    public SentenceRecordTask(@NonNull SentenceScorerInput value, @NonNull SentenceModel sentence) {
        super(value);
        this.sentence = sentence;
    }

    @Override
    public File getFile() {
        // The timestamp gives each call a new path. For example, sentence id s1 at time 1234 gives
        // s1_1234.opus, so repeated attempts do not overwrite each other.
        return new File(resolveFile("practice"),
                String.format("%s_%s.opus", sentence.getId(), System.currentTimeMillis()));
    }

    @Override
    public File getTempFile() {
        // Named by sentence id only, so every attempt at the same sentence reuses one cache path.
        return new File(resolveCacheFile("practice"), String.format("%s.mp3", sentence.getId()));
    }

    @NonNull
    public SentenceModel getSentence() {
        return sentence;
    }

}
