package com.liulishuo.lingochamp.pt.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config4.AdminConfigHolder

/** The placement test entrance: how many tests are left, invites, and whether a test can start now. */
class PTEntranceViewModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>(false)
    val leftTimes = MutableLiveData<Int>(0)
    val isPtUnlimited = MutableLiveData<Boolean>(false)
    val inviteNums = MutableLiveData<Long>(0L)

    /** A test can start once loading is done and the user has a test left or unlimited tests. */
    val canDoPt: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { _: Any? ->
            value = isLoading.value != true && (isPtUnlimited.value == true || (leftTimes.value ?: 0) > 0)
        }
        addSource(isLoading, update)
        addSource(leftTimes, update)
        addSource(isPtUnlimited, update)
    }

    private val consumer = MutableLiveData<Boolean>(!AdminConfigHolder.getBoolean("admin.bool.2b_account", false))

    /** Whether the user learns on their own account rather than a business (2B) one. */
    fun is2C(): LiveData<Boolean> = consumer
}
