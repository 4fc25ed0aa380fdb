package app.recorder;

import com.liulishuo.lingochamp.exercise.base.ui.view.record.WaveformRecorderViewWithStateProxy;

import functions.Callback2;
import functions.Function0;

import kotlin.Unit;

/**
 * A recorder view that also drives recording and reports state changes and completion to the
 * listeners set here.
 */
public interface ExerciseRecorderController extends ExerciseRecorderView {

    void prepare();

    void cancel();

    /**
     * The listener receives each new recorder state.
     */
    void setOnStateChangedListener(Callback2<? super WaveformRecorderViewWithStateProxy.OpenQuestionRecorderStateEnum, Unit> listener);

    void setOnCompleteListener(Function0<Unit> listener);
}
