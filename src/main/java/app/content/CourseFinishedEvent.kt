package app.content

/**
 * The last lesson of a speaking course was finished.
 */
class CourseFinishedEvent
