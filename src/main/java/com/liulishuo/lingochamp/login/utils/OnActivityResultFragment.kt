/*
 * Turns startActivityForResult into an Observable that a caller subscribes to. Each request makes
 * a PublishSubject, and only on subscription is it stored under its request code and the activity
 * launched. onActivityResult later takes the subject for that code out of the map, emits one
 * ActivityResultInfo and completes it. The map is the only shared state, so the subscription must
 * come before the result arrives.
 */
package com.liulishuo.lingochamp.login.utils

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

// Headless fragment that delivers activity results as Observables, keyed by request code.
class OnActivityResultFragment : Fragment() {

    /**
     * Holds one pending subject per request code. A second request with the same code replaces the
     * first, and the first then never emits.
     */
    private val subjects = mutableMapOf<Int, PublishSubject<ActivityResultInfo>>()

    fun requestActivityResult(
        intent: Intent,
        requestCode: Int,
        bundle: Bundle?
    ): Observable<ActivityResultInfo> {
        val subject = PublishSubject.create<ActivityResultInfo>()
        // Registration and launch run in doOnSubscribe, so nothing starts until subscription, and
        // each subscriber registers and launches again.
        return subject.doOnSubscribe {
            subjects[requestCode] = subject
            if (isAdded && activity != null) {
                startActivityForResult(intent, requestCode, bundle)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Removing the subject makes delivery one-shot. A result whose code has no subject is
        // ignored.
        subjects.remove(requestCode)
            ?.run {
                this.onNext(ActivityResultInfo(requestCode, resultCode, data))
                onComplete()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and so the pending subjects, across configuration changes.
        retainInstance = true
    }

    /**
     * This override and the ones below only forward lifecycle and visibility events to the Sensors
     * Data tracking helper, after the normal super call.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
