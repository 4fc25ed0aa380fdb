/*
 * Holds the state of a remote config query as LiveData. It starts at DEFAULT_STRING_VALUE, and the
 * companion's FAIL and SUCCESS markers are the other intended values.
 */
package com.liulishuo.sdk.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RemoteConfigViewModel : ViewModel() {

    companion object {
        const val DEFAULT_STRING_VALUE = "default_value"
        const val FAIL_STRING_VALUE = "fail_value"
        const val SUCCESS_STRING_VALUE = "success_value"
    }

    var queryStatus = MutableLiveData(DEFAULT_STRING_VALUE)

}
