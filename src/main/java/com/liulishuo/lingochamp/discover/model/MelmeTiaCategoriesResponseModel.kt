/*
 * Wraps the category list, which starts as a new empty mutable list.
 */
package com.liulishuo.lingochamp.discover.model

import com.liulishuo.model.course.CategoryModel

data class MelmeTiaCategoriesResponseModel(
  val categories: MutableList<CategoryModel> = mutableListOf()
)
