package com.liulishuo.lingochamp.videocourse

import androidx.work.Configuration
import androidx.work.WorkManager
import app.appcontext.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executor

/** Starting an upload shows it at once as uploading from 0, with a fresh set of attempts. */
@RunWith(RobolectricTestRunner::class)
class UploadVideoWorkTest {

    @Test
    fun startUploadEmitsUploadingAndResetsAttempts() {
        val context = RuntimeEnvironment.getApplication()
        AppContext.setAppContext(context)
        // The queued work is held back, so only the start itself is seen.
        val holdBack = Executor { }
        WorkManager.initialize(context, Configuration.Builder().setExecutor(holdBack).setTaskExecutor(holdBack).build())
        UploadVideoWork.incrementRetryCount(7L)

        UploadVideoWork.startUpload(7L)

        val state = UploadVideoWork.getSubject(7L).test().values().single()
        assertEquals(UploadState.State.UPLOADING, state.state)
        assertEquals(0, state.progress)
        assertEquals(0, UploadVideoWork.getRetryCount(7L))
    }
}
