/*
 * Adds a suppressed exception natively when the Android SDK level allows it, and otherwise through
 * the base platform.
 */
package suppression

import platform.BasePlatform

open class ThrowableSuppressor : BasePlatform() {
    /**
     * An unknown SDK level counts as new enough, so off Android the native call is used.
     */
    private fun isAtLeastSdk(version: Int) = SdkVersionHolder.sdkInt?.let {
        it >= version
    } ?: true

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed needs SDK 19 on Android
        if (isAtLeastSdk(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    // Reads the SDK level reflectively so this also works outside Android
    private object SdkVersionHolder {
        /**
         * Null when Build.VERSION cannot be read or SDK_INT is not a positive Int.
         */
        val sdkInt: Int? = kotlin.run {
            val sdkValField = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
            } catch (e: Throwable) {
                null
            }
            (sdkValField as? Int)?.takeIf { it > 0 }
        }
    }
}
