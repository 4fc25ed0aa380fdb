/*
 * Implements PresentAnimator with no visible effect: every animation method returns an already
 * completed Completable, and the layout and failure hooks do nothing. Callers that chain work
 * after these animations therefore continue at once.
 */
package com.liulishuo.lingochamp.exercise.present

import rx.Completable

class NoOpPlayerControls : PresentAnimator {

    override fun playInWithDelay(
        millis: Int,
        clipPath: Int,
        hasScaleAnim: Boolean
    ): Completable {
        return Completable.complete()
    }

    override fun playOut(): Completable {
        return Completable.complete()
    }

    override fun playIn(): Completable {
        return Completable.complete()
    }

    override fun playReset(): Completable {
        return Completable.complete()
    }

    override fun playScore(difficulty: Int, range: Int, rank: Int, animate: Boolean): Completable {
        return Completable.complete()
    }

    override fun playHint(): Completable {
        return Completable.complete()
    }

    override fun setLayout(enable: Boolean, offset: Int, paddingTop: Int) {

    }

    override fun playFailure() {

    }

    override fun playSuccess(): Completable {
        return Completable.complete()
    }
}
