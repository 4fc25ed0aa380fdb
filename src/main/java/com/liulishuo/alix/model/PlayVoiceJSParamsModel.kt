/*
 * Voice playback parameters, where the file path and the completion string may both be null.
 */
package com.liulishuo.alix.model

data class PlayVoiceJSParamsModel(val filePath: String?, val complete: String?) : JSParamsModel()
