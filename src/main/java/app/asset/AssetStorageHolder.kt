/*
 * Holds the single AssetLocalStorage for the process; init builds it only once, and
 * assetLocalStorage must not be read before init runs.
 */
package app.asset

import android.content.Context

object AssetStorageHolder {
    lateinit var assetLocalStorage: AssetLocalStorage

    @Volatile
    private var initialized = false

    fun init(context: Context) {
        if (!initialized) {
            assetLocalStorage = AssetLocalStorage(context)
            initialized = true
        }
    }
}
