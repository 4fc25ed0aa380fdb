package uploader

/** Where the uploader's log lines go: a priority (android.util.Log levels), the text and an optional throwable. */
interface LogSink {
    fun log(priority: Int, message: String, throwable: Throwable?)
}
