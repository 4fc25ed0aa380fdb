/*
 * Holds one process-wide set of configuration state. initialize stores the app and project,
 * switches logging by the preload flag, and starts a loader whose disk-and-prebundle load is
 * synchronous for remote setups and asynchronous otherwise. initialize must run first, since
 * switchEnvironment and internalEnv read its lateinit fields. The two root slots are set
 * separately and read together through getRoot.
 */
package com.liulishuo.appconfig.core

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList

object AppConfig {

    private lateinit var app: Application

    private lateinit var project: String

    private lateinit var loader: AppConfigLoader

    /**
     * Volatile so a root written on one thread is seen by getRoot on another; null until set.
     */
    @Volatile
    private var primaryRoot: AppConfigRoot? = null

    @Volatile
    private var secondaryRoot: AppConfigRoot? = null

    /**
     * Copy-on-write lets listeners be added while a flag change is being forwarded.
     */
    private val onAppConfigLoadedListeners by lazy { CopyOnWriteArrayList<ConfigListener>() }

    /**
     * Reading this before initialize throws, because app is still unset.
     */
    @JvmStatic
    val internalEnv: DebugEnvironmentStore by lazy { DebugEnvironmentStore(app) }

    @JvmStatic
    fun addOnAppConfigLoadedListener(listener: ConfigListener) =
        onAppConfigLoadedListeners.add(listener)

    @JvmStatic
    fun initialize(configuration: Configuration) {
        this.app = configuration.app
        this.project = configuration.project
        AppConfigLogger.setEnabled(configuration.isPreload)
        val loader = AppConfigLoader(app, project, configuration.getDataSource())
        if (configuration.isRemote) {
            loader.loadDiskAndPrebundleSync()
        } else {
            loader.loadDiskAndPrebundleAsync()
        }
        // Assigned after loading starts; switchEnvironment before this line throws.
        this.loader = loader
    }

    /** 加载指定环境的配置，并把结果转发给所有已注册的监听者 */
    @JvmStatic
    fun switchEnvironment(environment: String) {
        // The listener list is read when the flag arrives, so listeners added after this call
        // still receive it.
        val listener = object : ConfigListener {
            override fun onFlagChanged(environment: String, value: Boolean) {
                onAppConfigLoadedListeners.forEach { it.onFlagChanged(environment, value) }
            }
        }
        loader.loadFreshAsync(environment, listener)
    }

    @JvmStatic
    fun getRoot(): Root {
        return Root(primaryRoot, secondaryRoot)
    }

    fun setPrimaryRoot(appConfigRoot: AppConfigRoot) {
        primaryRoot = appConfigRoot
    }

    fun setSecondaryRoot(appConfigRoot: AppConfigRoot) {
        secondaryRoot = appConfigRoot
    }

    class Configuration(val app: Application, val project: String) {

        val isRemote: Boolean
            get() = remote
        val isPreload: Boolean
            get() = preload

        /**
         * Defaults: the default source, with remote and preload false; each setter returns this
         * for chaining.
         */
        private var dataSource = ConfigSource.defaultSource
        private var remote = false
        private var preload = false

        fun setDataSource(dataSource: ConfigSource): Configuration {
            this.dataSource = dataSource
            return this
        }

        fun getDataSource() = dataSource

        fun setRemote(remote: Boolean): Configuration {
            this.remote = remote
            return this
        }

        fun setPreload(preload: Boolean): Configuration {
            this.preload = preload
            return this
        }
    }

}
