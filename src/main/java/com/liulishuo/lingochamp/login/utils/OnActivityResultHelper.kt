/*
 * Attaches one tagged OnActivityResultFragment to a FragmentActivity and forwards result requests
 * to it. The fragment is looked up or added lazily on the first startForResult call, and one
 * already present under the same tag is reused. If the activity is finishing or destroyed, no
 * fragment is made, and the call yields an immediate result with resultCode 0 and no data.
 */
package com.liulishuo.lingochamp.login.utils

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class OnActivityResultHelper(activity: FragmentActivity) {

    companion object {
        private const val TAG = "OnActivityResultHelper"
    }

    /**
     * lazy runs only once, so a null from a finishing activity is kept, and every later call gets
     * the fallback result.
     */
    private val activityResultFragment by lazy { obtainFragment(activity) }

    private fun findFragment(activity: FragmentActivity): OnActivityResultFragment? {
        return activity
            .supportFragmentManager
            .findFragmentByTag(TAG) as? OnActivityResultFragment
    }

    private fun obtainFragment(activity: FragmentActivity): OnActivityResultFragment? {
        return if (!activity.isFinishing && !activity.isDestroyed) {
            var fragment: OnActivityResultFragment? = findFragment(activity)
            if (fragment == null) {
                fragment = OnActivityResultFragment()
                val supportFragmentManager = activity.supportFragmentManager
                supportFragmentManager
                    .beginTransaction()
                    .add(fragment, TAG)
                    .commitNowAllowingStateLoss()
            }
            fragment
        } else {
            null
        }
    }

    fun startForResult(
        intent: Intent,
        requestCode: Int,
        bundle: Bundle? = null
    ): Observable<ActivityResultInfo> {
        return activityResultFragment?.requestActivityResult(
            intent, requestCode, bundle
        ) ?: Observable.just(ActivityResultInfo(requestCode, 0, null))
    }
}
