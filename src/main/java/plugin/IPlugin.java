package plugin;

/**
 * Marks a module's plugin: each I*Plugin interface extends it, and PluginManager holds one
 * instance of each, registered at the app's start.
 */
public interface IPlugin {
}
