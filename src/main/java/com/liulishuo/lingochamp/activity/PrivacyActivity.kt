/*
 * Requires privacy-policy consent before SplashActivity opens. If AdminConfigHolder already
 * records consent, the activity goes straight to splash. Otherwise it shows PrivacyDialog:
 * agreeing stores the flag and continues, rejecting finishes the activity, and tapped policy links
 * open in SimpleWebActivity.
 */
package com.liulishuo.lingochamp.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.liulishuo.grape.R
import app.config4.AdminConfigHolder

class PrivacyActivity : AppCompatActivity() {

    companion object {
        private const val SPLASH_PRIVACY_POLICY_SHOWED = "guide.bool.showed.privacy_policy"
    }

    /**
     * Read from AdminConfigHolder on each access; false when the flag was never stored.
     */
    private val isPrivacyShown: Boolean
        get() = AdminConfigHolder.getBoolean(SPLASH_PRIVACY_POLICY_SHOWED, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)

        if (isPrivacyShown) {
            navigateToSplash()
        } else {
            PrivacyDialog.show(
                supportFragmentManager,
                agreeAction = {
                    onAgreeClicked()
                    navigateToSplash()
                },
                rejectAction = {
                    finish()
                },
                spanUrlAction = { url ->
                    openPolicyUrl(url)
                }
            )
        }
    }

    private fun navigateToSplash() {
        startActivity(Intent(this, SplashActivity::class.java))
        // Finishing drops this gate screen from the back stack, so going back from splash does not
        // return here.
        finish()
    }

    private fun openPolicyUrl(url: String) {
        val intent = Intent(this, SimpleWebActivity::class.java).apply {
            putExtra("url", url)
        }
        startActivity(intent)
    }

    private fun onAgreeClicked() {
        // Persisting true makes later launches skip the dialog.
        AdminConfigHolder.putBoolean(SPLASH_PRIVACY_POLICY_SHOWED, true)
    }
}
