/*
 * Sealed root for JS parameter models, which lets a `when` over them be exhaustive.
 */
package com.liulishuo.alix.model

sealed class JSParamsModel
