/*
 * Hosts the Flutter login-success transfer page in a fresh task. start clears the existing task
 * and passes the route as an extra. onCreate starts the engine, and getBizType reports pageRoute.
 */
package com.liulishuo.lingochamp.login.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.liulishuo.flutter_center.base.BaseFlutterActivity

class FlutterTransferActivity : BaseFlutterActivity() {

  companion object {

    fun start(context: Context) {
      val intent = Intent(context, FlutterTransferActivity::class.java)
      intent.putExtra("BUNDLE_PAGE_ROUTE", "/login_success_transfer")
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
      context.startActivity(intent)
    }
  }

  /**
   * Returned as the biz type. Unlike the route extra, it has no leading slash.
   */
  private var pageRoute = "login_success_transfer"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    this.startEngine()
  }

  override fun getBizType(): String {
    return pageRoute
  }
}
