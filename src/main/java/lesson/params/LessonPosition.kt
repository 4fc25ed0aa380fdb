package lesson.params

/**
 * leseone返回的位置
 */
class LessonPosition(val position: Int, lessonId: String, val sectionIndex: Int, val total: Int)
