/*
 * JS parameter model whose only field is a non-null type string.
 */
package com.liulishuo.alix.model

data class JumpPresaleModel(val type: String) : JSParamsModel()
