package realtime.comm

/**
 * The outcome of a real-time message call: sign-in, sending a message.
 */
interface MessageCallback {
    fun onSuccess()

    fun onError(code: Int, errorMsg: String)
}
