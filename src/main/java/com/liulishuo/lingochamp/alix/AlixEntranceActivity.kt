/*
 * Shows the Alix layout, asks the SDK to open its web view with the string "url", then finishes
 * itself immediately.
 */
package com.liulishuo.lingochamp.alix

import android.os.Bundle
import com.liulishuo.alix.AlixSdk
import com.liulishuo.ui.fragment.BaseActivity

class AlixEntranceActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AlixIds.layoutId)
        launchAlixAndFinish()
    }

    private fun launchAlixAndFinish() {
        AlixSdk.openWebView(this,"url")
        finish()
    }

}
