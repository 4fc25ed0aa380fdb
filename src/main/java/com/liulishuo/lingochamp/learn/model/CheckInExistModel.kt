/*
 * Wraps a single Boolean that records whether something exists.
 */
package com.liulishuo.lingochamp.learn.model

data class CheckInExistModel(val exist: Boolean)
