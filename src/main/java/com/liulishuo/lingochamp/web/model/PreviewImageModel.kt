/*
 * Image preview request: an optional current entry plus a mutable list of images.
 */
package com.liulishuo.lingochamp.web.model

data class PreviewImageModel(var current: String?, var images: ArrayList<String>)
