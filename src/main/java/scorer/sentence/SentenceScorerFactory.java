/*
 * Recorder for sentence practice. For each SentenceRecordTask it builds a scoring config from the
 * task's input and sentence, then asks a ScoreRunner to create the scorer. It reports its type as
 * "practice", the same directory name SentenceRecordTask uses for its files.
 */
package scorer.sentence;

import android.content.Context;

import app.scoring.SourceFileRecorder;
import audio.codec.ScoreProcessorBase;
import audio.codec.ScoreRunner;

import com.liulishuo.center.recorder.base.PermissionRequester;
import com.liulishuo.center.recorder.scorer.SentenceScorerInput;

public class SentenceScorerFactory extends SourceFileRecorder<SentenceRecordTask> {

    public SentenceScorerFactory(Context context, PermissionRequester permissionRequester) {
        super(context, permissionRequester);
    }

    @Override
    public ScoreProcessorBase createScorer(SentenceRecordTask task) {
        SentenceScorerInput input = task.getValue();
        // The config joins the input's name and words with the text of the task's sentence.
        ScoreProcessorBase.Config config =
                new ScoreProcessorBase.Config(input.getName(), task.getSentence().getText(), input.getWords());
        ScoreRunner scoreRunner = new ScoreRunner(context);
        // A new ScoreRunner is made per call, and the task's keep flag is passed through.
        return scoreRunner.createScorer(input, config, task.isKeep());
    }

    @Override
    public String getRecorderType() {
        return "practice";
    }

}
