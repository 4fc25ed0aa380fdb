/*
 * Holds a logging callback that takes a message and an optional error; by default it ignores both.
 */
package com.liulishuo.lingoscorer

object LingoScorerLogger {
    var log = { _: String, _: Throwable? -> }
        private set
}
