package com.liulishuo.lingochamp.videocourse

import app.appcontext.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starting an upload shows it at once as uploading from 0, with a fresh set of attempts. */
@RunWith(RobolectricTestRunner::class)
class UploadVideoWorkTest {

    @Test
    fun startUploadEmitsUploadingAndResetsAttempts() {
        val context = RuntimeEnvironment.getApplication()
        AppContext.setAppContext(context)
        UploadVideoWork.incrementRetryCount(7L)

        UploadVideoWork.startUpload(7L)

        val state = UploadVideoWork.getSubject(7L).test().values().single()
        assertEquals(UploadState.State.UPLOADING, state.state)
        assertEquals(0, state.progress)
        assertEquals(0, UploadVideoWork.getRetryCount(7L))
    }
}
