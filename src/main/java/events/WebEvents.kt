package events

/**
 * A web page failed to load.
 */
class NetworkErrorEvent

/**
 * A web page asks to close its screen.
 */
class CloseActivityEvent

/**
 * A web page asks the screens behind it to refresh.
 */
class RefreshEvent
