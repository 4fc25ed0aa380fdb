/*
 * Stores the latest PTState and PTNextResponseModel as serialized objects in user-tagged
 * preferences, under two fixed keys. Reads cast the stored object back to the nullable type, and
 * writes may throw IOException.
 */
package com.liulishuo.lingochamp.pt.exercise

import account.UserTaggedPrefs
import com.liulishuo.lingochamp.pt.model.PTNextResponseModel
import java.io.IOException

object PtStateCache : UserTaggedPrefs("dw.pt.cache") {

    private const val KEY_PT_STATE = "key.pt.state"
    private const val KEY_PT_RESPONSE = "key.pt.response"

    fun getState(): PTState? {

        return getObject(KEY_PT_STATE) as PTState?
    }

    fun getResponse(): PTNextResponseModel? {
        return getObject(KEY_PT_RESPONSE) as PTNextResponseModel?
    }

    @Throws(IOException::class)
    fun saveResponse(model: PTNextResponseModel) {
        putSerializable(KEY_PT_RESPONSE, model)
    }

    @Throws(IOException::class)
    fun saveState(state: PTState) {
        putSerializable(KEY_PT_STATE, state)
    }
}
