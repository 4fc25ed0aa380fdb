/*
 * Wraps one LibraUserRecordModel in a var so the record can be replaced.
 */
package com.liulishuo.lingochamp.web.model

data class LibraUserRecordEditModel(var record: LibraUserRecordModel)
