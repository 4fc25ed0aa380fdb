/*
 * Serializable share content made of a title, body text and an image path, each optional and null
 * by default.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class GrapeShareContentModel(
  val title: String? = null,
  val content: String? = null,
  val imgPath: String? = null
) : Serializable
