/*
 * Share details that are all nullable with null defaults, except success, which callers must pass.
 */
package com.liulishuo.lingochamp.web.model

class ShareActivityModel(var source: String? = null,
                                  var url: String? = null,
                                  var imgUrl: String? = null,
                                  var content: String? = null,
                                  val success: String,
                                  var hashtag: String? = null)
