/*
 * Parameter type exposing a lesson id string as a read-only property, with no other members.
 */
package app.content

class LessonIdParam(val lessonId: String) {

}
