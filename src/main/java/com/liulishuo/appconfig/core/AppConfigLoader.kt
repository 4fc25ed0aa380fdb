/*
 * Loads configuration roots into AppConfig from three places: a JSON file in the app's files
 * directory, a raw resource bundled with the app, and a fetch through the given ConfigSource. The
 * file and the fetched text become the primary root, and the resource becomes the secondary root.
 * Every raw string is parsed by the source's converter. Parse failures are logged and dropped, so
 * the root set before stays in place. A successful fetch is written back to the same file, which
 * the next disk load reads.
 */
package com.liulishuo.appconfig.core

import android.app.Application
import android.content.Context
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class AppConfigLoader(
    private val application: Application,
    private val project: String,
    private val dataSource: ConfigSource
) {

    /**
     * The same file name is passed to openFileInput and openFileOutput, so all three must change
     * together.
     */
    private val localFile = File(application.filesDir, "app-config-local.json")

    /**
     * With a core size of 0 and an unbounded queue, the pool never grows past one live worker.
     * Submitted tasks therefore run one at a time in submission order: a disk load queued before a
     * fresh load finishes first.
     */
    private val executor = ThreadPoolExecutor(
        0,
        2,
        60,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        NamedThreadFactory()
    )

    /**
     * Disk runs before prebundle. The debug line reads AppConfig.getRoot() only after both have
     * been set.
     */
    fun loadDiskAndPrebundleAsync() {
        executeTimed(executor, "loadDiskAndPrebundleAsync") {
            loadFromDisk()
            loadPrebundle()
            AppConfigLogger.debug("Load prebundle and disk done, prebundle:${AppConfig.getRoot().prebundle}, fresh:${AppConfig.getRoot().fresh}")
        }
    }


    /**
     * Runs on the caller's thread and blocks until both loads finish. It is timed only when
     * logging is enabled.
     */
    fun loadDiskAndPrebundleSync() {
        val loadBlock = {
            loadFromDisk()
            loadPrebundle()
        }
        if (AppConfigLogger.isEnabled()) {
            val start = System.currentTimeMillis()
            loadBlock()
            AppConfigLogger.debug("[loadDiskAndPrebundleSync] elapse millis:${System.currentTimeMillis() - start}")
        } else {
            loadBlock()
        }
    }

    /**
     * The listener is called on the loader thread even when the fetch or parse failed. Its flag is
     * true only if the current fresh root's meta "env" equals the requested name. For example, if
     * a "prod" request fails and the earlier root came from "staging", the flag is false.
     */
    fun loadFreshAsync(environmentName: String, listener: ConfigListener) {
        AppConfigLogger.debug("Start loadFreshAsync, environmentName:${environmentName}")
        executeTimed(executor, "loadFromRemoteAndCache") {
            loadFromRemote(environmentName)
            AppConfigLogger.debug("Load remote done:${AppConfig.getRoot().fresh}")
            listener.onFlagChanged(
                environmentName,
                AppConfig.getRoot().fresh?.meta?.get("env") == environmentName
            )
        }
    }

    /**
     * Runs [task] on [executor], logging the elapsed time under [name] when logging is enabled.
     */
    private fun executeTimed(
        executor: ThreadPoolExecutor,
        name: String,
        task: () -> Unit
    ) {
        // The timing branch avoids reading the clock when logging is disabled. Task exceptions are
        // not caught here.
        executor.execute {
            if (AppConfigLogger.isEnabled()) {
                val start = System.currentTimeMillis()
                task()
                AppConfigLogger.debug("[$name] elapse millis:${System.currentTimeMillis() - start}")
            } else {
                task()
            }
        }
    }

    private fun loadFromDisk() {
        // A missing file is not an error: the roots are left unchanged.
        if (!localFile.exists()) {
            AppConfigLogger.warn("load from disk, but file not exist")
            return
        }
        val raw = application.openFileInput("app-config-local.json").use {
            it.readBytes()
        }.toString(Charsets.UTF_8)
        try {
            AppConfig.setPrimaryRoot(dataSource.converter.convert(raw))
        } catch (e: Exception) {
            AppConfigLogger.errorWithCause("parse json error", e)
        }
    }

    /**
     * A blank name skips the fetch entirely. Conversion happens before writing, so text the
     * converter rejects is never saved to disk. A null body also fails conversion, so nothing is
     * written for it. IOExceptions from fetch land in the same catch.
     */
    private fun loadFromRemote(environmentName: String) {
        if (environmentName.isBlank()) {
            return
        }
        try {
            val raw = dataSource.fetch(environmentName, project)
            AppConfig.setPrimaryRoot(dataSource.converter.convert(raw))
            raw?.let {
                writeToDisk(it.byteInputStream())
            }
        } catch (e: Exception) {
            AppConfigLogger.errorWithCause("parse json error", e)
        }
    }

    private fun loadPrebundle() {
        // getIdentifier returns 0 when no raw resource with that name exists in the app's package.
        val resId = application.resources.getIdentifier(
            "app_config_prebundle",
            "raw",
            application.packageName
        )
        if (resId == 0) {
            AppConfigLogger.error("Prebundle res not found")
            return
        }
        try {
            application.resources.openRawResource(resId).use { input ->
                val raw = input.readBytes().toString(Charsets.UTF_8)
                AppConfig.setSecondaryRoot(dataSource.converter.convert(raw))
            }
        } catch (e: IOException) {
            AppConfigLogger.errorWithCause("Read prebundle error", e)
        } catch (e: Exception) {
            AppConfigLogger.errorWithCause("parse json error", e)
        }
    }

    private fun writeToDisk(input: InputStream) {
        try {
            // MODE_PRIVATE replaces any earlier file contents. Both the output and the input
            // stream are closed by the nested use blocks.
            application.openFileOutput("app-config-local.json", Context.MODE_PRIVATE)
                .use { output ->
                    input.use { it.copyTo(output) }
                }
        } catch (e: IOException) {
            AppConfigLogger.errorWithCause("write to disk error", e)
        }
    }

    /**
     * Threads are named with a counter starting at 0.
     */
    private class NamedThreadFactory : ThreadFactory {
        private val counter = AtomicInteger()
        override fun newThread(r: Runnable): Thread {
            return Thread(r, "App-Config-Loader-${counter.getAndIncrement()}")
        }
    }
}
