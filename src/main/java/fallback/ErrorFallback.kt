package fallback

/**
 * What a Flutter page does after its Dart side reports an exception.
 */
interface ErrorFallback {
    fun handle()
}
