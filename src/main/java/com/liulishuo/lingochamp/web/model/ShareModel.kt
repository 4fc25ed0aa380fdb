/*
 * Share url with optional string params; only success is required.
 */
package com.liulishuo.lingochamp.web.model

class ShareModel(var url: String? = null, var params: HashMap<String, String>? = null, val success: String)
