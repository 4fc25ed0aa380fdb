/*
 * Picks a message for a failure and shows it as a short toast in the NavigationActivity. A
 * ProcessorException is first unwrapped to its root cause, and the first matching branch of the
 * message choice wins, so a non-blank RussellException message outranks every fixed string
 * resource. The toast's text views are centered before the toast itself is centered and shown.
 */
package com.liulishuo.russell.ui.real_name

import android.view.Gravity
import android.widget.Toast
import com.liulishuo.russell.AuthCancellable
import com.liulishuo.russell.GeeTestCancelledException
import com.liulishuo.russell.ProcessorException
import com.liulishuo.russell.findRootCause
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.phone_auth.ali.forEachTextView
import com.liulishuo.russell.wechat.WechatAuthMarker
import com.liulishuo.russell.weibo.WeiboCancelSignal
import kotlin.jvm.internal.Lambda

// Shows the error of a failed flow as a centered toast.
internal object ErrorToastHandler:Lambda<Unit>(2),(NavigationActivity,Throwable)->Unit{
  override fun invoke(activity:NavigationActivity,throwable: Throwable){
    // Only a ProcessorException is unwrapped; when findRootCause gives null the exception itself
    // is kept, so the result is never null.
    fun Throwable.findRootCauseOrSelf(): Throwable = when(this){
      is ProcessorException->findRootCause() ?: this
      else->this
    }

    val cause: Throwable = throwable.findRootCauseOrSelf()

    val russellMsg = (cause as? RussellException)?.msg
    val msg: String = when {
      russellMsg != null && !russellMsg.isBlank() -> russellMsg
      cause is GeeTestCancelledException -> activity.getString(R.string.geetest_cancelled)
      cause.findRootCauseOrSelf() is AuthCancellable -> activity.getString(R.string.auth_cancelled)
      cause.findRootCauseOrSelf() is WechatAuthMarker||cause.findRootCauseOrSelf() is WeiboCancelSignal||cause.findRootCauseOrSelf() is WeiboCancelSignal ->
        activity.getString(R.string.third_party_auth_error)
      // Reached only when no cause-specific branch matched; a saved type of 2 selects
      // type_two_error, any other value the default string.
      activity.state.type == 2 -> activity.getString(R.string.type_two_error)
      else -> activity.getString(R.string.default_error)
    }

    val toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
    // toast.view may be null, in which case no text view is centered, and any exception here is
    // caught so the toast is still shown.
    try {
      val view = toast.view
      var result: Unit? = null
      if (view != null) {
        view.forEachTextView(CenterTextGravity)
        result = Unit
      }
      Right(result)
    } catch (e: Throwable) {
      Left(e)
    }
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
  }
}
