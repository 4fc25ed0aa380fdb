/*
 * Holds the content of one social share: link fields, a single image given by path or Uri, a list
 * of image paths, a video given by path or Uri, plus extra display flags and tracking data. Every
 * field is optional and defaults to null.
 */
package com.liulishuo.center.model

import android.net.Uri

/**
 * Fields declared var (such as linkUrl, imgUri, videoUri, shareId and ums) can be changed after
 * construction, while the val fields are fixed once built.
 */
data class SocialShareDataModel(
    // link
    val linkTitle: String? = null,
    var linkUrl: String? = null,
    val linkHashtag: String? = null,
    // img
    val imgPath: String? = null,
    var imgUri: Uri? = null,
    // img list
    var imgPaths: List<String>? = null,
    // video
    var videoPath: String? = null,
    var videoUri: Uri? = null,
    var copyTip: String? = null,
    var shareId: String? = null,
    val platformCoverUrl: String? = null,
    val isShowLingoscore: Boolean? = null,
    val appendUrlToTitle: Boolean? = null,
    // UMS
    var ums: Map<String, String>? = null,
    val title: String? = null,
    val isCommon: Boolean? = null
)
