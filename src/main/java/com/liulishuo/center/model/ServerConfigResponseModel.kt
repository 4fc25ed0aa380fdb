/*
 * Wraps a list of server configurations; Serializable, like the model it holds.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class ServerConfigResponseModel(val configs: List<ServerConfigModel>) : Serializable
