/*
 * Voice playback request; the nested ParamModel carries duration in place of success.
 */
package com.liulishuo.lingochamp.web.model

data class PlayVoiceModel(var uri: String, var requestId: String, var success: String = "") {
    data class ParamModel(var uri: String, var requestId: String, var duration: String = "")
}
