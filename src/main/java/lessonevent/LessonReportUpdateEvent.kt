package lessonevent

/**
 * A premium-course lesson's report changed: the lesson at [lessonIndex] of unit [unitIndex] in
 * level [levelIndex].
 */
class LessonReportUpdateEvent(val levelIndex: Int, val unitIndex: Int, val lessonIndex: Int)
