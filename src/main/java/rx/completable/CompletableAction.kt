/*
 * Wraps a deferred Completable factory, and create gives one whose call returns a Completable that
 * completes at once and does nothing.
 */
package rx.completable

import rx.Completable

interface CompletableAction {
    fun call(): Completable

    companion object {
        fun create(): CompletableAction = NoOpCompletable()

        /**
         * 直接完成、不做任何事的实现。
         */
        private class NoOpCompletable : CompletableAction {
            override fun call(): Completable = Completable.complete()
        }
    }
}
