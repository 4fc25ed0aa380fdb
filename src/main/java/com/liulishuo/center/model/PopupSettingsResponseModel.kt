/*
 * Wraps the popup settings list; serializing it serializes every setting.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class PopupSettingsResponseModel(val settings: List<PopupSettingModel>) : Serializable
