package app.content

/**
 * The app-wide event pool (ImplHolder.impl) that the exercise agents and screens share.
 */
class AppEventPool : EventDispatcher()
