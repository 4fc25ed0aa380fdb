/*
 * Mutable invite record of source and redirect URL, both defaulting to empty.
 */
package com.liulishuo.flutter_center.model

data class InviteFriendModel(
    var fromSource: String = "",
    var redirectUrl: String = ""
)
