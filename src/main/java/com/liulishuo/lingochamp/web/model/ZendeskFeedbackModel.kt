/*
 * Wraps one FeedbackPayloadModel, which is required and read-only.
 */
package com.liulishuo.lingochamp.web.model

data class ZendeskFeedbackModel( val feedbackPayload: FeedbackPayloadModel )
