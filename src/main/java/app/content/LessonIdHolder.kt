/*
 * Value holder carrying a lesson id string as a read-only property.
 */
package app.content

class LessonIdHolder(val lessonId: String)
