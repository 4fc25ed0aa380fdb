/*
 * Mutable pair of a lesson id and whether its report succeeded, defaulting to empty and false.
 */
package com.liulishuo.report

data class MelmeTiaStateModel(var lessonId: String = "", var reportSucc: Boolean = false)
