package events

/**
 * The user's speaking-course list changed (a course was added, removed or deleted).
 */
class MyCourseUpdatedEvent

/**
 * A course's progress changed and its course page reloads the user's progress.
 */
class CourseRefreshEvent

/**
 * The learn list reloads the user's courses.
 */
class LearnRefreshEvent

/**
 * A lesson sent back its result.
 */
class LessonResultEvent

/**
 * The autoplay setting changed.
 */
class AutoPlayChangedEvent
