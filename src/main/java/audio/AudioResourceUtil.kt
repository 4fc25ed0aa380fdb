package audio

import android.net.Uri
import android.util.Base64

/**
 * Builds the URIs the app's players take (see lingoplayer's UriMediaSourceFactory): bundled sound
 * effects under assets/audio, and lls:// URIs that clip, concatenate or carry bytes.
 */
object AudioResourceUtil {

    /** A sound effect bundled in the app's assets/audio folder. */
    @JvmStatic
    fun getAudioUri(fileName: String): Uri = Uri.parse("asset:///audio/$fileName")

    @JvmStatic
    fun getUri(fileName: String): Uri = getAudioUri(fileName)

    /**
     * Plays [url] from startUs to endUs (microseconds, as the clipping source takes them); an endUs
     * of Long.MIN_VALUE plays to the end.
     */
    @JvmStatic
    fun buildClipUri(url: String, startUs: Long, endUs: Long): Uri {
        return Uri.parse("lls://clipping/$startUs/$endUs").buildUpon()
            .appendQueryParameter("url", url)
            .build()
    }

    /** One after another, each url a window of its own. */
    @JvmStatic
    fun buildConcatUri(urls: List<String>): Uri =
        Uri.parse("lls://concat").buildUpon()
            .appendQueryParameter("urls", urls.joinToString(","))
            .build()

    @JvmStatic
    fun buildConcatUri(vararg urls: String): Uri = buildConcatUri(urls.toList())

    @JvmStatic
    fun fromUrls(urls: List<String>): Uri = if (urls.size == 1) Uri.parse(urls[0]) else buildConcatUri(urls)

    @JvmStatic
    fun toUri(urls: List<String>): Uri = buildConcatUri(urls)

    /** A subtitle track (SubRip) of the bytes, which the URI carries. */
    @JvmStatic
    fun encodeBytes(bytes: ByteArray): Uri =
        Uri.parse("lls://subtitle").buildUpon().appendQueryParameter("uri", Uri.parse("lls://bytes").buildUpon()
            .appendQueryParameter("data", Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP))
            .build().toString()).build()
}

fun buildConcatUri(urls: List<String>): Uri = AudioResourceUtil.buildConcatUri(urls)
