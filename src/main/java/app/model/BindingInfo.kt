/*
 * Holds optional binding details, and both fields stay null until set.
 */
package app.model

data class BindingInfo(
    var wechatNick: String? = null,
    var mobile: String? = null
)
