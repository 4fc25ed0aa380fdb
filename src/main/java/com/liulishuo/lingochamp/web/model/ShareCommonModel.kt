/*
 * Share request fields that are all nullable; only success lacks a default, so callers must give
 * it. shareId and success are read-only, and the rest are mutable.
 */
package com.liulishuo.lingochamp.web.model

class ShareCommonModel(var url: String? = null,
                       var content: String? = null,
                       var source: String? = null,
                       var channel: String? = null,
                       var longTermKey: String? = null,
                       var uid: String? = null,
                       val shareId: String? = null,
                       var params: HashMap<String, String>? = null,
                       val success: String)
