/*
 * Maps each listed SessionKind to a fixed code from 1 to 10. Any other kind, including ones added
 * later, gets 100.
 */
package app.session

import com.liulishuo.core_course.SessionKind

fun toSessionCode(sessionKind: SessionKind.Enum) = when (sessionKind) {
    SessionKind.Enum.LISTENING -> 1
    SessionKind.Enum.VOCABULARY -> 2
    SessionKind.Enum.DIALOG -> 3
    SessionKind.Enum.LETTERS_AND_NUMBERS -> 4
    SessionKind.Enum.GRAMMAR -> 5
    SessionKind.Enum.SPEAKING -> 6
    SessionKind.Enum.MATCHING -> 7
    SessionKind.Enum.READING -> 8
    SessionKind.Enum.LESSON_DICTATION -> 9
    SessionKind.Enum.VIDEO -> 10
    else -> 100
}
