/*
 * Adds nothing to SilentSingleObserver and serves as a distinct Boolean observer type.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.ui.subscriber.SilentSingleObserver

class UpsertDubStateObserver internal constructor() : SilentSingleObserver<Boolean>()
