/*
 * Holds a list of URL strings as an immutable data class with value equality and copying.
 */
package com.liulishuo.lingochamp.course.assets.model

data class CdnModel(val urls: List<String>)
