/*
 * Holds uuid, subject and description strings plus a list of ZendeskFieldModel entries.
 */
package com.liulishuo.lingochamp.web.model

data class FeedbackPayloadModel(val uuid: String,
                                val subject: String,
                                val description: String,
                                val zendeskFields:List<ZendeskFieldModel>)
