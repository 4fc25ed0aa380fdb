/*
 * Drives a group of text options through an exercise. The constructor fills the view and hides it.
 * Callers then subscribe to show, observeReady, observeEnabled and the per-id animations. Each one
 * wraps a view animation in an Rx stream that completes from the animation's callback, and the
 * work runs only on subscription. Options are found by id in the fixed data list, and taps reach
 * the block given to bindResult.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.view.View
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import com.liulishuo.lingochamp.exercise.base.entity.view.TextOptionsGroupLayout
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.core.contract.Readiness
import app.core.contract.SelectableItem
import rx.Completable
import rx.Observable

class OptionsEntity(
    private val data:List<Option>,
    private val entityView:TextOptionsGroupLayout,
    private val centerLineView:View,
    private val onGetTrOffset:()->Int
): Readiness, OptionController, SelectableItem<Int>,
    PanelState<OptionAnswer> {

    /**
     * The options start added, laid out, moved offscreen and disabled. show slides them in, and
     * only observeEnabled lets the user tap them.
     */
    init {
        data.forEach {
            entityView.addOption(it)
        }

        entityView.populateOptions()

        entityView.moveChildrenOffscreen()

        entityView.setOptionsEnabled(false)
    }

    fun selectOptionById(optionId: Int): Completable{
        // find returns null when no option has this id, and that null is passed on to the view.
        val opt = data.find { opt ->
            opt.id == optionId
        }
        return Completable.fromEmitter { emitter ->
            entityView.fadeOutOthers(opt) {
                emitter.onCompleted()
            }
        }
    }

    fun setSelectedById(optionId:Int) {
        val opt = data.find { opt ->
            opt.id == optionId
        }
        entityView.dimUnselected(opt)
    }

    fun revealOptionById(animate:Boolean,optionId:Int): Completable{
        return Completable.fromEmitter { emitter ->
            val opt = data.find { opt ->
                opt.id == optionId
            }
            // This is the distance from the center line's bottom to this view's top, less the
            // caller's offset. For example, top 800, bottom 300 and offset 50 give 450.
            val translationY = entityView.top - centerLineView.bottom - onGetTrOffset.invoke()
            // The offset is read at subscription, but the transition starts 120 ms later on the
            // view's handler.
            entityView.postDelayed({
                entityView.transitionOptions(animate, opt, true, translationY) {
                    emitter.onCompleted()
                }
            }, 120)
        }
    }

    fun markOptionById(optionId:Int): Observable<Boolean> {
        // toObservable makes subscribers get completion only, with no Boolean value.
        return Completable.fromEmitter { emitter ->
            val opt = data.find { opt ->
                opt.id == optionId
            }
            entityView.selectOption(opt) {
                emitter.onCompleted()
            }
        }.toObservable()
    }

    fun dismissOptionById(optionId:Int): Observable<Boolean>{
        return Completable.fromEmitter { emitter ->
            val opt = data.find { opt ->
                opt.id == optionId
            }
            entityView.revealSelectedOption(opt) {
                emitter.onCompleted()
            }
        }.toObservable()
    }

    override fun select(t: Int): Observable<Boolean> {
        return dismissOptionById(t)
    }

    override fun deselect(t: Int): Observable<Boolean> {
       return markOptionById(t)
    }

    /**
     * Emits true at once and animates nothing.
     */
    override fun dismiss(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun observeShowing(): Observable<Boolean> {
        return Observable.unsafeCreate {
            entityView.setOptionsEnabled(false)
            it.onCompleted()
        }
    }

    /**
     * A null option from the view is reported as id -1.
     */
    override fun bindResult(block: (OptionAnswer) -> Unit) {
        entityView.setListener { option ->
            block.invoke(OptionAnswer(option?.id ?: -1))
        }
    }

    override fun observeEnabled(): Observable<Boolean> {
        return Observable.unsafeCreate {
            entityView.setOptionsEnabled(true)
            it.onCompleted()
        }
    }

    override fun observeReady(): Observable<Boolean> {
        // Completes once the view reports that the shuffle is done, and emits no value.
        return Observable.unsafeCreate { emitter ->
            entityView.shuffleChildren {
                emitter.onCompleted()
            }
        }
    }

    /**
     * Emits true at once, then makes the view visible and completes when the slide-in callback
     * fires.
     */
    override fun show(): Observable<Boolean> {
        return Observable.unsafeCreate {
            it.onStart()
            it.onNext(true)

            entityView.visibility = View.VISIBLE
            entityView.slideInChildren {
                it.onCompleted()
            }
        }
    }
}
