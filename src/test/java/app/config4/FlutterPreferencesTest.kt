package app.config4

import android.content.Context
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.appcontext.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** The preferences Flutter reads: keys get the "flutter." and user prefix, and ints are kept as longs. */
@RunWith(RobolectricTestRunner::class)
class FlutterPreferencesTest {

    @Test
    fun keysArePrefixedAndIntsStoredAsLongs() {
        val context = RuntimeEnvironment.getApplication()
        AppContext.setAppContext(context)
        FlutterPreferences.setKeyPrefix("u1")

        FlutterPreferences.put("score", 5)

        val raw = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        assertEquals(5L, raw.all["flutter.u1_score"])
        assertEquals(5L, FlutterPreferences.getLong("score", 0))
        assertEquals(5, FlutterPreferences.getInt2("score"))

        FlutterPreferences.setKeyPrefix("u2")
        assertFalse(FlutterPreferences.contains("score"))
    }
}
