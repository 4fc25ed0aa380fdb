/*
 * Recorder area for a scored exercise that shows and hides its ExerciseRecorderView with one
 * spring system and reports itself ready at once. Scoring, sound and audio-path objects go
 * straight to the PellelixScorerAreaEntity base. show and dismiss wrap the view change in
 * fromCallable, so it runs only when the returned Observable is subscribed, on the subscribing
 * thread, and then emits true.
 */
package app.exercise.view

import app.core.contract.Readiness
import app.recorder.ExerciseRecorderView
import animation.SpringViews.getSpringSystem
import app.event2.EventHandler
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.entity.BaseAudioScorerAreaEntity
import com.liulishuo.lingochamp.exercise.base.entity.PellelixScorerAreaEntity
import com.liulishuo.lingochamp.exercise.base.entity.PellelixScorerData
import com.liulishuo.lingochamp.exercise.base.entity.SentenceAudioFileEntity
import com.liulishuo.lingochamp.scorer.model.PellelixScorerReport
import com.facebook.rebound.SpringSystem
import recording.scoring.LocalScoringRecorder
import rx.Observable

class ScorerRecordArea(private val exerciseRecorderView: ExerciseRecorderView,
                       scorerRecorder: LocalScoringRecorder<PellelixScorerReport>,
                       scorerData: PellelixScorerData,
                       soundEffectManager: SoundEffectManager,
                       private val spring: SpringSystem = getSpringSystem(),
                       eventHandler: EventHandler? = null,
                       pathProvider: BaseAudioScorerAreaEntity.PathProvider? = SentenceAudioFileEntity())
    : PellelixScorerAreaEntity(exerciseRecorderView, soundEffectManager, scorerRecorder, scorerData, eventHandler, pathProvider),
    Readiness {
    override fun show(): Observable<Boolean> {
        return Observable.fromCallable {
            exerciseRecorderView.show(spring, true)
            true
        }
    }

    override fun observeReady(): Observable<Boolean> {
        // Readiness never waits: each subscriber gets true at once and the stream completes.
        return Observable.just(true)
    }

    override fun dismiss(): Observable<Boolean> {
        return Observable.fromCallable {
            exerciseRecorderView.hide(spring, true)
            true
        }
    }
}
