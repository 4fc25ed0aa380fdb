/*
 * Reads app and device identity: whether a package is installed, a device id based on the Android
 * ID that can be SHA-256 hashed, and the current process name. getProcessName tries three sources
 * in a fixed order and falls back to the package name, so it never returns null. Each process-name
 * source logs what it found.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.util.Log

import app.appcontext.AppContext

import com.google.common.hash.Hashing

import java.nio.charset.StandardCharsets
import java.util.Locale

import device.DeviceInfo

object AppInfoUtils {
    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun getProcessNameFromActivityThread(): String? {
        // Any failure in the reflective lookup, such as a missing class or method or an access
        // error, becomes null so that the next source is tried.
        val processName = runCatching {
            val declaredMethod = Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
                    .getDeclaredMethod("currentProcessName")
            declaredMethod.isAccessible = true
            // The method is static, hence the null receiver; a result that is not a String also
            // gives null.
            declaredMethod.invoke(null) as? String
        }.getOrNull()
        Log.i("Process-ActivityThread", processName ?: "null")
        return processName
    }

    private fun getProcessNameFromActivityManager(context: Context): String? {
        val pid = Process.myPid()
        var processName: String? = null
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Looks for the running process whose pid equals this process and returns on the first
        // match; it yields null if none matches or the service is unavailable.
        am?.runningAppProcesses?.forEach {
            if (it.pid == pid) {
                Log.i("Process-ActivityManager", it.processName ?: "null")
                return it.processName
            }
        }
        return processName
    }

    private fun getProcessNameFromApplication(): String? {
        val processName: String? = when {
            // Application.getProcessName exists only from API 28 (P), so earlier releases go
            // straight to null.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                Application.getProcessName()
            }
            else -> null
        }
        Log.i("Process-Application", processName ?: "null")
        return processName
    }

    fun isPackageInstalled(pkgName: String): Boolean {
        if (pkgName.isEmpty()) return false

        val packageManager = AppContext.context.packageManager
        val installedPackages = packageManager.getInstalledPackages(0)
        if (installedPackages.isEmpty()) return false

        var installed = false
        if (installedPackages.isNotEmpty()) {
            var i = 0
            while (i < installedPackages.size) {
                val packageNameTemp = installedPackages[i].packageName
                if (packageNameTemp != null && packageNameTemp == pkgName) {
                    installed = true
                    break
                }
                i++
            }
        }
        return installed
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(hashed: Boolean): String {
        var deviceId = Settings.Secure.getString(AppContext.context.contentResolver, Settings.Secure.ANDROID_ID)

        // A null, blank or this one fixed ID value is replaced by a generated id.
        if (deviceId == null || deviceId.trim().isEmpty() || deviceId == "9774d56d682e549c") {
            deviceId = DeviceInfo.generateId()
        }

        return if (hashed) {
            // Gives the SHA-256 of the UTF-8 id as 64 upper-case hex characters.
            Hashing.sha256().hashString(deviceId, StandardCharsets.UTF_8).toString().uppercase(Locale.getDefault())
        } else {
            deviceId
        }
    }

    fun getProcessName(context: Context): String {
        // The public API comes first, then reflection, then the scan of running processes, and
        // last the package name.
        return getProcessNameFromApplication()
                ?: getProcessNameFromActivityThread()
                ?: getProcessNameFromActivityManager(context)
                ?: context.packageName
        }
}
