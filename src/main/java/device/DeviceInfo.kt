package device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.appcontext.AppContext
import app.channel.ChannelReader
import io.reactivex.Single
import java.security.MessageDigest
import java.util.UUID

/**
 * Facts about this device and install: its id (ANDROID_ID, or an id generated once and kept in
 * preferences when the system gives none), model, OS version and the app's channel and version.
 */
object DeviceInfo {

    private const val PREFS = "device_info"
    private const val KEY_GENERATED_ID = "generated_id"
    /** The one ANDROID_ID that many old devices share, so it names no device. */
    private const val SHARED_ANDROID_ID = "9774d56d682e549c"
    private const val PLATFORM = "android"

    private fun context(context: Context?): Context = context ?: AppContext.getContext()

    /** An id for this install: generated on the first call and kept, so later calls return it. */
    @JvmStatic
    fun generateId(): String {
        val prefs = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_GENERATED_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_GENERATED_ID, it).apply()
        }
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    @JvmOverloads
    fun getDeviceId(context: Context? = null): String {
        val androidId = Settings.Secure.getString(context(context).contentResolver, Settings.Secure.ANDROID_ID)
        return if (androidId.isNullOrBlank() || androidId == SHARED_ANDROID_ID) generateId() else androidId
    }

    @JvmStatic
    @JvmOverloads
    fun deviceId(context: Context? = null): String = getDeviceId(context)

    /** The device id hashed (MD5, hex), for requests that must not carry the id itself. */
    @JvmStatic
    fun getSDeviceId(context: Context?): String =
        MessageDigest.getInstance("MD5").digest(getDeviceId(context).toByteArray())
            .joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun observeInfo(): Single<String> = Single.fromCallable { getSDeviceId(null) }

    @JvmStatic
    fun getPlatformToken(): String = PLATFORM

    @JvmStatic
    fun platform_token(): String = PLATFORM

    @JvmStatic
    fun platformId(): String = PLATFORM

    @JvmStatic
    fun getAppChannel(context: Context?): String = ChannelReader.readChannel(context) ?: ""

    @JvmStatic
    fun getAppVersionName(context: Context?): String = try {
        val c = context(context)
        c.packageManager.getPackageInfo(c.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun getDeviceModel(): String =
        if (Build.MODEL.startsWith(Build.MANUFACTURER)) Build.MODEL else "${Build.MANUFACTURER} ${Build.MODEL}"

    @JvmStatic
    fun deviceModel(): String = getDeviceModel()

    @JvmStatic
    fun getDeviceFingerprint(): String = Build.FINGERPRINT ?: ""

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun osVersion(): String = getOsVersion()

    @JvmStatic
    fun getSystemVersion(): String = getOsVersion()

    /** Worker threads for background jobs: one per processor, at least two. */
    @JvmStatic
    fun threadPoolSize(): Int = maxOf(2, Runtime.getRuntime().availableProcessors())
}
