/*
 * Holds an id and a language string, both required, with no defaults.
 */
package com.liulishuo.flutter_center.model

data class ScorerDownloadParamModel(val id: String, val lang: String)
