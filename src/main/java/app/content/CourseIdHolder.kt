/*
 * Value holder carrying a course id string as a read-only property.
 */
package app.content

class CourseIdHolder(val courseId: String)
