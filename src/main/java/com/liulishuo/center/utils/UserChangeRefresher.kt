/*
 * Once applied, re-requests the wrapped cache each time UserHelper's user subject emits while
 * someone is logged in; emissions while logged out are ignored.
 */
package com.liulishuo.center.utils

import android.annotation.SuppressLint
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.model.user.User

class UserChangeRefresher(private val cache: Requester<*>) :
  Action {
  @SuppressLint("CheckResult")
  override fun apply() {
    UserHelper.getUserSubject().subscribe(::onUserChanged)
  }

  private fun onUserChanged(user: User) {
    if (UserHelper.isLoggedIn()){
      cache.request()
    }
  }
}
