package plugin

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the single instance of each plugin, keyed by its interface. The app's start registers
 * every implementation; AppNavigator hands them out.
 */
object PluginManager {
    private val plugins = ConcurrentHashMap<Class<out IPlugin>, IPlugin>()

    @JvmStatic
    fun <T : IPlugin> register(type: Class<T>, plugin: T) {
        plugins[type] = plugin
    }

    @JvmStatic
    fun <T : IPlugin> get(type: Class<T>): T {
        val plugin = plugins[type] ?: throw IllegalStateException("No plugin registered for ${type.name}")
        return type.cast(plugin)!!
    }
}
