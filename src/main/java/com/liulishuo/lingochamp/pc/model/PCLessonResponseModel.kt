/*
 * Wraps a single string payload, pbString, as a serializable value.
 */
package com.liulishuo.lingochamp.pc.model

import java.io.Serializable

data class PCLessonResponseModel(val pbString: String) : Serializable
