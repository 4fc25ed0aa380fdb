/*
 * Adapts a PictureOptionsView to the panel, store, option controller, readiness and loading
 * interfaces that the agents use. The constructor shuffles the shared option list, gives it to the
 * view and forwards each click both to selectedIndex and to the listener installed by bindResult.
 * Callers pass option ids, and countOptionsBefore turns each id into its position in the shuffled
 * list before any view call. load reveals the correct position together with the selected
 * position.
 */
package com.liulishuo.lingochamp.exercise.mcp

import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer
import app.core.contract.Loadable
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.core.contract.Readiness
import app.store.OfflineStore
import java.util.Collections
import rx.Completable
import rx.Observable

class PictureOptionsEntity(private val data: MCPData,
                           private val pictureOptionsView: PictureOptionsView)
    : PanelState<OptionAnswer>, OfflineStore, OptionController, Readiness, Loadable {

    private var clickListener: ((OptionAnswer) -> Unit)? = null
    /**
     * Holds -1 until the first click; -1 matches no option id, so load then passes options.size as
     * the selected position.
     */
    private var selectedIndex = -1

    init {
        // Shuffles in place before setData, so the view and countOptionsBefore see the same order.
        Collections.shuffle(data.options)
        pictureOptionsView.setData(data.options)
        pictureOptionsView.setOnItemClickListener {
            selectedIndex = it
            clickListener?.invoke(OptionAnswer(it))
        }
    }

    /**
     * Observable.just evaluates its argument at once, so enableClicks runs when this method is
     * called, not on subscription; the same holds for disableClicks below.
     */
    override fun observeEnabled(): Observable<Boolean> = Observable.just(pictureOptionsView.enableClicks())

    override fun observeShowing(): Observable<Boolean> = Observable.just(pictureOptionsView.disableClicks())

    override fun observeReady(): Observable<Boolean> = pictureOptionsView.waitAllPictures()

    override fun show(): Observable<Boolean> {
        return pictureOptionsView.runAllShowAnimations()
    }

    override fun dismiss(): Observable<Boolean> {
        return pictureOptionsView.runAllHideAnimations().toCompletable().toObservable()
    }

    override fun select(item: Int): Observable<Boolean> = observeSaved(item)

    override fun deselect(item: Int): Observable<Boolean> = observeAvailable(item)

    override fun observeAvailable(item: Int): Observable<Boolean> {
        return pictureOptionsView.highlightPicture(countOptionsBefore(item))
    }

    override fun observeSaved(item: Int): Observable<Boolean> {
        return pictureOptionsView.unhighlightPicture(countOptionsBefore(item))
    }

    /**
     * The Completable completes only when revealAnswer invokes its callback; with shuffled ids [2,
     * 0, 1] and rightOptionId 0, rightIndex is 1.
     */
    override fun load(): Observable<Boolean> {
        return Completable.fromEmitter {
            val rightIndex = countOptionsBefore(data.rightOptionId)
            val selectIndex = countOptionsBefore(selectedIndex)
            pictureOptionsView.revealAnswer(rightIndex, selectIndex) {
                it.onCompleted()
            }
        }.toObservable()
    }

    override fun save(item: Int): Completable {
        return pictureOptionsView.highlightPictureCompletable(countOptionsBefore(item))
    }

    override fun delete(item: Int): Completable {
        return pictureOptionsView.highlightPictureCompletable(countOptionsBefore(item))
    }

    override fun bindResult(block: (OptionAnswer) -> Unit) {
        clickListener = block
    }

    // Position of the option with the given id in the shuffled list, or the list size if absent.
    private fun countOptionsBefore(optionId: Int): Int {
        // With shuffled ids [2, 0, 1], id 1 gives 2 and an absent id 5 gives 3.
        var count = 0
        data.options.forEach {
            if (it.id == optionId) {
                return count
            } else {
                count++
            }
        }
        return count
    }

}
