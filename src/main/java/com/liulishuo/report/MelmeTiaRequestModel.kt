/*
 * Pairs a required course ID with a lesson ID, compared by value.
 */
package com.liulishuo.report

data class MelmeTiaRequestModel(var courseId: String, var lessonId: String)
