/*
 * Carries a status bar height integer as a Serializable JS result.
 */
package com.liulishuo.alix.model

import java.io.Serializable

data class StatusBarHeightJSResultModel(val statusBarHeight: Int) : JSResultModel(), Serializable
