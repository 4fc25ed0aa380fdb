/*
 * Wraps a list of link settings for a short-link creation request.
 */
package com.liulishuo.center.model

data class CreateShortLinkReqModel(
    var settings: ArrayList<LinkSettingModel>
)
