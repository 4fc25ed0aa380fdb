/*
 * Adapts one LocatingLayout and a tip view to the exercise contract interfaces, mostly by
 * delegating to the layout and handing back its Observable. attachChain hides the layout behind
 * the guide and reveals it only when the guide's step runs, then continues the caller's chain. The
 * tip fades in when readiness is observed and fades out on select or deselect.
 */
package app.locating

import android.view.View
import androidx.lifecycle.Lifecycle
import animation.SpringViews
import app.core.contract.ChainAttachable
import app.core.contract.Loadable
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.core.contract.Readiness
import app.core.contract.SelectableItem
import app.prefs.PresentPrefs
import res.DrawableIds
import res.ExerciseStrings
import app.scheduling.RxSchedulers
import com.liulishuo.lingochamp.cccore.agent.chain.ChainStep
import com.liulishuo.lingochamp.exercise.base.util.GuideHelper
import com.liulishuo.lingochamp.exercise.locating.LocatingData
import com.liulishuo.lingochamp.exercise.locating.widget.LocatingLayout
import rx.Observable
import java.util.concurrent.TimeUnit

class LocatingGuidePresenter(
    private val data: LocatingData,
    private val rootView: View,
    private val tipView: View,
    private val locatingLayout: LocatingLayout,
    private val lifecycle: Lifecycle
) : PanelState<Int>,
    ChainAttachable,
    Loadable,
    SelectableItem<Int>,
    OptionController,
    Readiness {

    override fun load(): Observable<Boolean> {
        return locatingLayout.showAnswerWithLookup()
    }

    override fun observeReady(): Observable<Boolean> {
        SpringViews.fadeIn(tipView, SpringViews.springSystem)
        return locatingLayout.resetSelection()
    }

    override fun attachChain(showGuideDoneListener: ChainStep) {
        // The layout stays hidden until the guide has finished
        locatingLayout.visibility = View.INVISIBLE
        GuideHelper.showGuide(
            rootView, lifecycle, object : ChainStep {
                // Visibility is restored before the caller's step runs, so whatever the chain does
                // next finds the layout on screen.
                override fun execute() {
                    locatingLayout.visibility = View.VISIBLE
                    showGuideDoneListener.execute()
                }
            }, DrawableIds.locatingGuide, ExerciseStrings.locatingGuide, "locating.aac"
        )
    }

    /**
     * Each emission of the layout's Observable is delayed by 1000 ms on the UI scheduler, so
     * subscribers see the result a second after the tip starts fading; deselect does the same.
     */
    override fun select(item: Int): Observable<Boolean> {
        SpringViews.fadeOut(tipView, SpringViews.springSystem)
        return locatingLayout.showTextViews()
                .delay(1000, TimeUnit.MILLISECONDS, RxSchedulers.uiScheduler)
    }

    override fun deselect(item: Int): Observable<Boolean> {
        SpringViews.fadeOut(tipView, SpringViews.springSystem)
        return locatingLayout.animateSelection()
                .delay(1000, TimeUnit.MILLISECONDS, RxSchedulers.uiScheduler)
    }

    override fun bindResult(block: (Int) -> Unit) {
        locatingLayout.setOnAnswerListener(block)
    }

    override fun observeEnabled(): Observable<Boolean> {
        return locatingLayout.enableAnswering()
    }

    /**
     * Nothing is animated on dismissal, so true is emitted at once.
     */
    override fun dismiss(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun observeShowing(): Observable<Boolean> {
        return locatingLayout.disableAnswering()
    }

    override fun show(): Observable<Boolean> {
        // Items and answer index are set on the layout before showResult is called.
        locatingLayout.addItems(data.items)
        locatingLayout.answerIndex = data.answerIndex
        // The flag defaults to false when the key was never stored; this class only reads it.
        val showHand = PresentPrefs.getInstance().getBoolean("key.locating.first.guide", false)
        return locatingLayout.showResult(showHand)
    }

    companion object
}
