/*
 * Mutable nickname and mobile pair, both nullable yet required at construction.
 */
package com.liulishuo.flutter_center.model

data class LoginUserInfoModel(
    var nickname: String?,
    var mobile: String?
)
