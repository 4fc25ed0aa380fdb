package events

/**
 * The user's level (SettingsSync.levelId) changed.
 */
class LevelIdChangedEvent
