/*
 * Immutable share description with text, URLs, a base64 image and integer type and channel.
 */
package com.liulishuo.alix.model

data class WebShareParamModel(
    val title: String?,
    val content: String?,
    val urlMusic: String?,
    val urlImage: String?,
    val urlWebPage: String?,
    val urlIcon: String?,
    val encodeImageInBase64: String?,
    val shareType: Int,
    val shareChannel: Int,
    var miniProgramId: String?,
    var miniProgramPath: String?,
    var miniProgramType: Int?,
    var miniProgramWithShareTicket: Boolean?,
    var miniProgramWebPageUrl: String?,
    val error: String?,
    val success: String?,
    val cancel: String?
)
