package app.content

/**
 * The user's course content changed and lists showing it reload.
 */
class ContentRefreshEvent
