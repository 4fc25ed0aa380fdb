/*
 * Sealed root for JS result models, which lets a `when` over them be exhaustive.
 */
package com.liulishuo.alix.model

sealed class JSResultModel
