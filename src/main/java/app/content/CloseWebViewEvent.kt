package app.content

/**
 * Closes the open web view screens.
 */
class CloseWebViewEvent
