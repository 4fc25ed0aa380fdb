package app.content

/**
 * Posted on the event bus when a video course leaves the user's learn list.
 */
class CourseDeletedEvent
