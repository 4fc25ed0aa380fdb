package app.content

/**
 * A premium-course lesson was completed; [id] carries the stars it gained.
 */
class LessonCompleteEvent(val id: Int)
