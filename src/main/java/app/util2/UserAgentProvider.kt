/*
 * Builds User-Agent strings of the form "name/version (model;Android os;)". getUserAgent fills
 * them from app config and device info, then cleans the result so it contains only printable
 * ASCII. buildUserAgent takes the name, version and network type from its caller, adds a fixed
 * suffix, and does no such cleaning.
 */
package app.util2

import android.os.Build
import com.liulishuo.thanossdk.utils.NetworkUtils
import config.AppConfig
import okio.Buffer
import device.DeviceInfo

object UserAgentProvider {
    
    fun getUserAgent(): String {
        val appFlavor = AppConfig.appFlavor
       // The regex removes everything from the first hyphen onward, so "3.2.0-beta" becomes
       // "3.2.0".
       return sanitizeAscii(String.format(
            "%s/%s (%s;Android %s;)",
            appFlavor,
            DeviceInfo.getAppVersionName(null).replace(
                "-.*".toRegex(),
                ""
            ),
            DeviceInfo.getDeviceModel(),
            DeviceInfo.getOsVersion()
        ))
    }
    
    /**
     * Scans code points and returns src unchanged when all of them lie in 0x20 to 0x7E. At the
     * first bad code point it copies the clean prefix, then writes '?' for each later bad code
     * point. A surrogate pair counts as one code point, so "Pixel™" becomes "Pixel?" and an emoji
     * becomes a single '?'.
     */
    private fun sanitizeAscii(src: String): String {
        val len = src.length
        var i = 0
        while (i < len) {
            val codePoint = src.codePointAt(i)
            if (codePoint > 0x1f && codePoint < 0x7F) {  //可打印 ascii 范围
                i += Character.charCount(codePoint)
                continue
            }
            val out = Buffer()
            out.writeUtf8(src, 0, i)
            while (i < len) {
                val c = src.codePointAt(i)
                out.writeUtf8CodePoint(if (c > 0x1f && c < 0x7F) c else '?'.code)
                i += Character.charCount(c)
            }
            return out.readUtf8()
        }
        return src
    }
    
    fun getNetType(): String {
        // The result is the name of the returned state constant.
        val state = NetworkUtils.getNetworkState()
        return state.name
    }
    
    fun buildUserAgent(
        netType: String,
        appName: String,
        appVersion: String
    ): String {
        return String.format(
            "%s/%s (%s;Android %s;) NetType/(%s) exampleapp",
            appName,
            appVersion,
            Build.MODEL,
            Build.VERSION.RELEASE,
            netType
        )
    }
}
