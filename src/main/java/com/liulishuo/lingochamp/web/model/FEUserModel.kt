/*
 * Immutable user record of five string fields and two boolean flags, all compared by data-class
 * equality.
 */
package com.liulishuo.lingochamp.web.model

data class FEUserModel(val nick: String,
                       val id: String,
                       val avatar: String,
                       val userType: String,
                       val studyLanguage: String,
                       val isForeignTeacher: Boolean,
                       val isInspector: Boolean)
