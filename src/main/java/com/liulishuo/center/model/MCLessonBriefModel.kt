package com.liulishuo.center.model

/**
 * Holds a lesson id and two titles, all defaulting to empty strings, so a no-argument instance
 * exists.
 */
data class MCLessonBriefModel(val id: String = "", val title: String = "", val localizedTitle: String = "")
