/*
 * Shows an optional group of pictures and animates it with springs. The constructor either fills
 * the layout from the given image strings or hides the layout when the list is empty. show,
 * dismiss and translateBy then animate the group. hasPictures is fixed at construction and turns
 * every animation into a no-op for an empty list, so callers can run the same sequence either way.
 * dismiss emits true and completes when the fade-out finishes, while show only completes and emits
 * no item.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.view.View
import animation.SpringViews
import app.core.contract.OptionController
import com.liulishuo.lingochamp.exercise.base.entity.view.PictureGroupLayout
import rx.Completable
import rx.Observable
import rx.Subscriber

class PictureGroupEntity(
        data: List<String>,
        private val pictureGroup: PictureGroupLayout
) : OptionController {
    /**
     * Set once in init and checked by every animation method.
     */
    private val hasPictures: Boolean

    fun translateBy(dist: Float): Completable {
        // Nothing moves until the Completable is subscribed.
        return Completable.fromCallable {
            translatePictures(dist)
        }
    }

    init {
        hasPictures = data.isNotEmpty()
        if (!hasPictures) {
            pictureGroup.visibility = View.GONE
        } else {
            pictureGroup.visibility = View.VISIBLE
            data.forEach {
                pictureGroup.addImage(it)
            }
            // All images are added first, then updated and laid out in one pass.
            pictureGroup.updateImages()
            pictureGroup.requestLayout()
        }
    }

    private fun runDismiss(it: Subscriber<in Boolean>) {
        it.onStart()
        if (hasPictures) {
            SpringViews.fadeOutWithAction(pictureGroup,
                    SpringViews.getSpringSystem()) {
                emitTrue(it)
            }
        } else {
            it.onNext(true)
            it.onCompleted()
        }
    }

    private fun emitTrue(it: Subscriber<in Boolean>) {
        it.onNext(true)
        it.onCompleted()
    }

    override fun dismiss(): Observable<Boolean> {
        // With unsafeCreate there is no safe wrapper, so runDismiss calls onStart itself and must
        // emit true and then complete exactly once.
        return Observable.unsafeCreate {
            runDismiss(it)
        }
    }

    override fun show(): Observable<Boolean> {
        return Completable.fromAction {
            runShow()
        }.toObservable()
    }

    /**
     * When there are no pictures, show completes without animating.
     */
    private fun runShow() {
        if (hasPictures) {
            pictureGroup.animateViews(
                    SpringViews.getSpringSystem())
        }
    }

    private fun translatePictures(dist: Float) {
        if (hasPictures) {
            // The offset is dist minus the current top, so dist is the target top. For example, a
            // top of 200 and a dist of 50 slide the group by -150.
            SpringViews.slideBy(pictureGroup, SpringViews.getSpringSystem(),
                    dist - pictureGroup.top,
                    null)
        }
    }
}
