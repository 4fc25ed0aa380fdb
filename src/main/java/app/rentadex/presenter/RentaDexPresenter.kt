/*
 * Adapts a RentaDexLayout and its RentaDexData to the exercise contracts, with each contract
 * method forwarding to a single layout call that returns an Observable. show fills the layout with
 * data.items before showing it, and bindResult hands the layout's submitted set of indexes to the
 * caller's block. select and deselect both reveal data.answerIndexes, in replay and normal form,
 * and neither uses the result passed in. attachChain passes the layout, the lifecycle and the
 * chain step to the guide helper.
 */
package app.rentadex.presenter

import androidx.lifecycle.Lifecycle
import com.liulishuo.lingochamp.cccore.agent.chain.ChainStep
import com.liulishuo.lingochamp.exercise.base.util.GuideHelper
import com.liulishuo.lingochamp.exercise.rentadex.RentaDexData
import com.liulishuo.lingochamp.exercise.rentadex.widget.RentaDexLayout
import app.core.contract.ChainAttachable
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.core.contract.Readiness
import app.core.contract.SelectableItem
import rx.Observable
import res.DrawableIds
import res.ExerciseStrings

class RentaDexPresenter(private val data: RentaDexData,
                         private val rentaDexLayout: RentaDexLayout,
                         private val lifecycle: Lifecycle) : PanelState<Set<Int>>
        , SelectableItem<Set<Int>>
        , OptionController
        , ChainAttachable
        , Readiness {

    override fun show(): Observable<Boolean> {
        // Items must be added before show so the layout has content when it appears.
        rentaDexLayout.addItems(data.items)
        return rentaDexLayout.show()
    }

    override fun dismiss(): Observable<Boolean> {
        // Emits false at once and leaves the layout untouched.
        return Observable.just(false)
    }

    override fun observeReady(): Observable<Boolean> {
        // Readiness is signalled by the layout's reset observable.
        return rentaDexLayout.reset()
    }

    override fun observeEnabled(): Observable<Boolean> {
        return rentaDexLayout.enableAnswering()
    }

    override fun observeShowing(): Observable<Boolean> {
        // While showing, answering is turned off, the counterpart of observeEnabled.
        return rentaDexLayout.disableAnswering()
    }

    override fun bindResult(block: (Set<Int>) -> Unit) {
        rentaDexLayout.setOnSubmitListener(block)
    }

    override fun deselect(result: Set<Int>): Observable<Boolean> {
        // Reveals the fixed answer indexes from data, whatever set the user submitted.
        return rentaDexLayout.revealAnswers(data.answerIndexes)
    }

    override fun select(result: Set<Int>): Observable<Boolean> {
        return rentaDexLayout.revealAnswersForReplay(data.answerIndexes)
    }

    override fun attachChain(showGuideDoneListener: ChainStep) {
        GuideHelper.showGuide(rentaDexLayout, lifecycle, showGuideDoneListener,
                DrawableIds.guideSpotErrors, ExerciseStrings.guideSpotErrors,"spot_errors.aac")
    }

}
