@file:JvmName("DS3AssetManager")

package com.liulishuo.asset.delite

import android.content.Context
import android.content.SharedPreferences
import hashing.FileHasher
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Each delegated property stores under its own property name, so renaming one changes the key and
 * loses the saved value.
 */
private val hashDelegate = SharedPreferencesDelegate
private var SharedPreferences.usingHash by hashDelegate

private val versionDelegate = SharedPreferencesDelegate
private var SharedPreferences.usingVersion by versionDelegate

private var SharedPreferences.failedEngineVersion by SharedPreferencesDelegate
private var SharedPreferences.failedResourceHash by SharedPreferencesDelegate

private val cache = ConcurrentHashMap<Any, Any?>()

object DS3Assets {
    // The logger used by this module.
    var logger: (String) -> Unit = { }
    set(value) {
        field = value
    }
}

/**
 * Copies the asset [name] into [out] and returns the number of bytes copied.
 */
@Throws(IOException::class)
fun Context.unzipXZAsset(
        name: String,
        out: File
) = assets.open(name).use { input ->
    out.outputStream().use { output ->
        input.copyTo(output)
    }
}

/**
 * Checks [file] against [hash]; a file whose md5 does not match is deleted.
 */
fun verifyHash(file: File, hash: String): Boolean {
    // A missing file fails the check without touching anything.
    if (!file.exists()) {
        return false
    }
    // deleteRecursively also removes a directory at this path, so the next download starts from an
    // empty location.
    if (FileHasher.md5(file) != hash) {
        file.deleteRecursively()
        return false
    }
    return true
}

/**
 * Returns the downloaded resource when its md5 still matches the stored hash,
 * otherwise clears the stored hash and version and falls back to the bundled
 * resource, or null when that fails its check after unpacking. Hashing the file
 * is expensive, so avoid calling this on the main thread.
 */
internal fun Context.validatedAsset(
    debug: Boolean = true
): HashedFile? = synchronized(DeliteSingleton.INSTANCE) {
    // Check the downloaded resource, if its hash is saved in the preferences.
    val hash = getSharedPreferences("ds3assets", Context.MODE_PRIVATE).usingHash
    // A null hash means no downloaded resource was recorded, so the bundled one is used.
    if (hash != null) {
        val file = File(
                File(AssetContext.requireContext(this).filesDir, "ds3assets"),
                "using"
        )

        if (verifyHash(file, hash)) {
            if (debug) {
                val preferences = getSharedPreferences("ds3assets", Context.MODE_PRIVATE)
                DS3Assets.logger(
                        "Initializing with " +
                                "resource ${preferences.usingVersion} hash $hash"
                )
            }

            // The hash stored with the file is the one it was just checked against.
            return@synchronized HashedFile(file, hash)
        }
        if (debug) {
            DS3Assets.logger(
                    "md5 mismatch, fallback to bundled resource"
            )
        }
        // Clearing both values means later calls skip the hashing and go straight to the bundled
        // resource.
        getSharedPreferences("ds3assets", Context.MODE_PRIVATE).usingHash = null
        getSharedPreferences("ds3assets", Context.MODE_PRIVATE).usingVersion = null

    }
    // If no downloaded resource is saved, or its md5 check fails, use the bundled resources.
    CoreAssets.unpackCore(this)
}
