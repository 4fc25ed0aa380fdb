/*
 * Wraps a titled lesson list as an expandable item, collapsed at first, whose child items are
 * those lessons.
 */
package com.liulishuo.lingochamp.pc.model

import model.ExpandableItem

data class PcLessonCollectModel(val title: String,
                                val lessonList: List<PcCatalogLessonModel>): ExpandableItem {

  override var isExpanded = false

  override fun getChildItemList(): List<*> {
    return lessonList
  }

}
