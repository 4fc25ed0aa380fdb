package platform

/**
 * The platform calls that differ between runtimes; subclasses override what their runtime
 * offers. The base stands for a runtime without suppressed exceptions, so it records none.
 */
open class BasePlatform {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
    }
}
