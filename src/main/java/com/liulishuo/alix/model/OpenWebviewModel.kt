/*
 * Result model holding one URL and Serializable, so it can travel where Java serialization is
 * required.
 */
package com.liulishuo.alix.model

import java.io.Serializable

data class OpenWebviewModel(val url: String) : JSResultModel(), Serializable
