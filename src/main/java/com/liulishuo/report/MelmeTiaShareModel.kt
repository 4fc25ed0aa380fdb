/*
 * Pairs a share ID and an audio URL, both defaulting to empty strings.
 */
package com.liulishuo.report

data class MelmeTiaShareModel(var shareId: String = "", var audioUrl: String = "")
