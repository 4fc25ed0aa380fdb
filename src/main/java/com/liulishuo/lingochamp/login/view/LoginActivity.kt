/*
 * Login screen that starts a one-tap phone login as soon as it is created. It registers
 * OneLoginHelper, builds the login Intent asynchronously and starts it for result with request
 * code 12956. Only a RESULT_OK for that code opens FlutterTransferActivity, which clears the task.
 * Client configuration is delegated to RussellEnv, and one transition resource is used for both
 * entry and exit.
 */
package com.liulishuo.lingochamp.login.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.geetest.onelogin.OneLoginHelper
import com.liulishuo.center.ex.log
import com.liulishuo.lingochamp.login.LoginAttrIds
import com.liulishuo.lingochamp.login.russell.RussellEnv
import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.ui.phone_auth.ali.aliOneTapLoginWithDelay
import com.liulishuo.russell.ui.phone_auth.ali.asIntent
import com.liulishuo.ui.fragment.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class LoginActivity : BaseActivity(), ClientConfig by RussellEnv, RxJava2Api {

  companion object {

    fun start(context: Context) {
      val intent = Intent(context, LoginActivity::class.java)
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
      context.startActivity(intent)
    }

  }

  private fun startOneTapLogin() {
    OneLoginHelper.with().register(null, 5000)
    // The Intent Single is observed on the main thread, so startActivityForResult runs on the UI
    // thread.
    val intentSingle = asIntent()(aliOneTapLoginWithDelay(this)(this), this)
      .observeOn(AndroidSchedulers.mainThread())
    // addDisposable registers the subscription with the base activity.
    addDisposable(intentSingle.log("startingActivity").subscribe { intent, _ ->
      startActivityForResult(intent, 12956)
    })
  }

  override fun finish() {
    super.finish()
    overridePendingTransition(LoginAttrIds.attrId, LoginAttrIds.attrId)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (resultCode) {
      Activity.RESULT_OK -> {
        when (requestCode) {
          12956 -> {
            FlutterTransferActivity.start(this)
          }
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Called before super.onCreate so the entry transition uses the same attribute as the exit
    // transition in finish.
    overridePendingTransition(LoginAttrIds.attrId, LoginAttrIds.attrId)
    super.onCreate(savedInstanceState)

    startOneTapLogin()
  }

}
