/*
 * Result model for the JS side that carries a single non-null action string.
 */
package com.liulishuo.alix.model

data class ActionJSResultModel(val action: String) : JSResultModel()
