/*
 * Caches one user's list of TestActivity objects in preferences named with that user's id, writing
 * the list with putSerializable and reading it back through an unchecked cast.
 */
package app.testcache

import account.UserTaggedPrefs
import com.liulishuo.lingochamp.lt.model.TestActivity
import java.io.IOException

class TestActivityCache constructor(userId: Int) : UserTaggedPrefs("dw.lt.cache$userId") {
    companion object {

        private const val KEY_TEST_ACTIVITY = "key.test.activity"

    }

    fun hasTestActivities(): Boolean {
        val list = getTestActivities()
        // Returns false both when nothing is stored and when the stored list is empty.
        return list != null && list.size > 0
    }

    fun getTestActivities(): ArrayList<TestActivity>? {
        @Suppress("UNCHECKED_CAST")
        return getObject(KEY_TEST_ACTIVITY) as ArrayList<TestActivity>?
    }

    fun setTestActivities(testActivities: ArrayList<TestActivity>) {
        try {
            // An IOException raised while serializing is only printed; the caller gets no signal
            // that the write failed.
            putSerializable(KEY_TEST_ACTIVITY, testActivities)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
