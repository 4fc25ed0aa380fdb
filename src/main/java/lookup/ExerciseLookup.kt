package lookup

/**
 * The exercise host as seen by a tapped word: before the word's detail page opens, the host's
 * pause dialog is turned off and the exercise is paused, and the lesson id is passed on as the
 * look-up's source.
 */
interface ExerciseLookup {
    fun setExitEnabled(enabled: Boolean)

    fun onCloseRequested()

    fun getLessonId(): String
}
