package plugin

/**
 * Base class for plugins that keep no other parent.
 */
abstract class BasePlugin : IPlugin
