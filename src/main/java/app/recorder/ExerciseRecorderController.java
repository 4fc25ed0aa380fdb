/*
 * Recorder contract adding prepare and cancel to the view interface, plus Kotlin function-type
 * listeners for state changes and completion.
 */
package app.recorder;

import com.liulishuo.lingochamp.exercise.base.ui.view.record.WaveformRecorderViewWithStateProxy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface ExerciseRecorderController extends ExerciseRecorderView {

    void prepare();

    void cancel();

    void setOnStateChangedListener(Function1<? super WaveformRecorderViewWithStateProxy.OpenQuestionRecorderStateEnum, Unit> listener);

    void setOnCompleteListener(Function0<Unit> listener);
}
