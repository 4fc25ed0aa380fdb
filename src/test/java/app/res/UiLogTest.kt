package app.res

import android.util.Log
import common.Logger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UiLogTest {
    @Test
    fun debugLinesAreWrittenAtDebugLevel() {
        Logger.init(RuntimeEnvironment.getApplication(), true, true, null)
        ShadowLog.clear()
        UiLog.logDebug(this, "On channel selected %s", "wechat")
        assertEquals(listOf(Log.DEBUG), ShadowLog.getLogsForTag("UI").map { it.type })
    }
}
