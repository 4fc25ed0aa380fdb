/*
 * Fetches the PT status on the io scheduler and publishes the result to ptStatusModel on the main
 * thread for observers.
 */
package com.liulishuo.center.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.liulishuo.center.utils.PtUtils
import com.liulishuo.model.pt.PTStatusResponseModel
import com.liulishuo.ui.subscriber.ToastErrorObserver
import app.config3.RxSchedulers

class PtStatusViewModel : ViewModel() {
    val ptStatusModel: MutableLiveData<PTStatusResponseModel> = MutableLiveData()

    fun updatePtStatus(showToast: Boolean) {
        PtUtils.fetchStatus()
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.main())
            .subscribe(object : ToastErrorObserver<PTStatusResponseModel>(showToast) {
                // super.onSuccess runs first. The LiveData is set only here, so a failed fetch,
                // handled by ToastErrorObserver according to showToast, leaves the last value in
                // place.
                override fun onSuccess(t: PTStatusResponseModel) {
                    super.onSuccess(t)
                    ptStatusModel.value = t
                }
            })
    }
}
