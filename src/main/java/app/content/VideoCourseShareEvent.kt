package app.content

/**
 * A report page asks to share its video course to [channel].
 */
class VideoCourseShareEvent(val channel: String?)
