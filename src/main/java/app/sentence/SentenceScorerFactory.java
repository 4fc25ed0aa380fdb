/*
 * Builds scorers for SentenceOpusTask recordings from each task's input and sentence, and reports
 * the recorder type challenge.
 */
package app.sentence;

import android.content.Context;

import audio.codec.ScoreProcessorBase;
import audio.codec.ScoreRunner;

import com.liulishuo.center.recorder.base.PermissionRequester;
import com.liulishuo.center.recorder.scorer.SentenceScorerInput;

import app.scoring.SourceFileRecorder;

public class SentenceScorerFactory extends SourceFileRecorder<SentenceOpusTask> {
    public SentenceScorerFactory(Context context, PermissionRequester permissionRequester) {
        super(context,permissionRequester);
    }

    @Override
    public ScoreProcessorBase createScorer(SentenceOpusTask task) {
        SentenceScorerInput value = task.getValue();
        // Config receives the input's name, the sentence text and the input's word list, in that
        // order; ScoreRunner then gets the input, this config and the task's keep flag.
        ScoreProcessorBase.Config config = new ScoreProcessorBase.Config(
                value.getName(),task.getSentence().getText(), value.getWords()
        );
        return new ScoreRunner(context).createScorer(value, config,task.isKeep());
    }

    @Override
    public String getRecorderType() {
        // This is the same literal that SentenceOpusTask uses as its file directory name.
        return "challenge";
    }
}
