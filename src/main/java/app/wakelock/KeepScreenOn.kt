package app.wakelock

/**
 * The screen wake-lock messages: [Message] asks for the screen to be kept on or not, [State]
 * reports whether it is.
 */
class KeepScreenOn {
    class Message {
        var keepScreenOn: Boolean? = null
    }

    class State {
        var keepScreenOn: Boolean? = null
    }
}
