/*
 * Wraps a User fixed at construction and exposes it read-only as userInfo.
 */
package user

import com.liulishuo.model.user.User

class UserHolder(private val user: User) {
   val userInfo: User
        get() = user
}
