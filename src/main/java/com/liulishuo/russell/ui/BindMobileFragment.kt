/*
 * Runs a bottom-anchored dialog that walks the user through binding a mobile number using child
 * fragments in R.id.container. On resume, if neither a request nor a verify child is present, it
 * adds a RequestCodeFragment carrying the "token" argument. When a session is ready, it swaps in a
 * VerifyCodeFragment on the back stack. Listener events are forwarded to the host activity, but
 * only when that activity implements BindMobileCallback and is not finishing. TokenProvider reads
 * the "token" argument, and StepResolver maps the children present to an AuthState.
 */
package com.liulishuo.russell.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.liulishuo.russell.BindFinal
import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.R
import com.liulishuo.russell.internal.DisposableList

class BindMobileFragment : DialogFragment(),
    BindMobileListener {
  private val logger: (String) -> Unit = tagLogger("parent")
  private val tokenProvider: TokenProvider = TokenProvider()
  private val stepResolver: StepResolver = StepResolver()

  init {
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BindMobileDialog)
  }

  private fun findHost(): BindMobileCallback? {
    // A host exists only if the activity is not finishing and implements BindMobileCallback; otherwise
    // host callbacks are silently dropped.
    return activity.takeUnless { it?.isFinishing == true } as? BindMobileCallback
  }

  override fun showSelector(
    context: Context,
    regionCodes: List<RegionCode>,
    currentCode: RegionCode,
    callback: (RegionCode) -> Unit
  ): () -> Unit {
    // The returned list doubles as the close function handed back to the caller. When there is no
    // host, or the host shows no selector, the list is disposed at once. Otherwise the host's
    // dismiss function is added to it.
    return DisposableList().apply {
      val selector = findHost()?.showSelector(context, regionCodes, currentCode, callback)
      if (selector == null) {
        dispose()
      } else {
        addOrDispose(selector)
      }
    }
  }

  override fun onBindResponse(result: BindFinal.Response) {
    logger("doneVerifyCode $result")
    findHost()?.onBindResult(this@BindMobileFragment, result)
  }

  override fun onSessionReady(session: BindMobileSession) {
    logger("verifyCode $session")
    findHost()?.onBindStart(this@BindMobileFragment)
    (childFragmentManager.findFragmentByTag("verify") as? VerifyCodeFragment ?: VerifyCodeFragment()).apply {
      args.session = session
      // Without a token, return@apply skips the transaction. The session is still stored, but the
      // verify screen is not shown.
      tokenProvider.getToken()?.let {
        args.token = it
      } ?: return@apply
      // Adding the transaction to the back stack is what lets onBackPressed pop back to the
      // request step. commitAllowingStateLoss means the change may be lost if the state was
      // already saved.
      this@BindMobileFragment.childFragmentManager.beginTransaction()
          .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
          .replace(R.id.container, this, "verify")
          .addToBackStack("verify")
          .commitAllowingStateLoss()
    }
  }

  override fun onSessionStart() {
    logger("start session")
    findHost()?.onBindCancel(this)
  }

  /**
   * Back first unwinds child steps. The host is told to finish only once the child back stack is
   * empty.
   */
  fun onBackPressed() {
    if (childFragmentManager.backStackEntryCount > 0) {
      childFragmentManager.popBackStack()
    } else {
      findHost()?.onBindFinish(this)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Sets the window gravity to full width and bottom so the dialog sheet sits along the bottom
    // edge.
    dialog?.window?.attributes?.gravity = Gravity.FILL_HORIZONTAL or Gravity.BOTTOM
    return inflater.inflate(R.layout.fragment_bind_mobile, container, false).apply {
      findViewById<View>(R.id.back).setOnClickListener {
        onBackPressed()
      }
    }
  }

  override fun onError(throwable: Throwable) {
    logger("onError ${throwable.message}")
    findHost()?.onBindError(this, throwable)
  }

  override fun onResume() {
    super.onResume()
    // Only Idle, meaning no request or verify child is present, adds the request step. A resume
    // with a step already showing therefore leaves it alone, and a missing token shows nothing.
    if (stepResolver.resolve() == AuthState.Idle) {
      tokenProvider.getToken()?.also {
        (childFragmentManager.findFragmentByTag("request") as? RequestCodeFragment ?: RequestCodeFragment()).apply {
          tokenStore.token = it
          this@BindMobileFragment.childFragmentManager.beginTransaction().replace(R.id.container, this, "request").commit()
        }
      }
    }
  }

  companion object {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var env: ClientConfig
  }

  inner class TokenProvider {
    fun getToken(): String? {
      return arguments?.getString("token")
    }
  }

  internal inner class StepResolver {
    fun resolve(): AuthState {
      // Takes the first child in the fragment manager's list order that is either a request or a
      // verify fragment.
      val firstVisibleFragment = childFragmentManager.fragments.find {
        if(it is RequestCodeFragment) {
          return@find true
        }
        if(it is VerifyCodeFragment) {
          return@find true
        }
        return@find false
      }
      return when (firstVisibleFragment) {
        is VerifyCodeFragment -> AuthState.Done
        is RequestCodeFragment -> AuthState.Loading
        else -> AuthState.Idle
      }
    }
  }


}
