/*
 * Represents an asset with optional clip subtitles; equality and hashing ignore the subtitles and
 * compare only the URL and MD5.
 */
package app.asset

import com.liulishuo.lingochamp.course.assets.ClipSubtitle
import java.net.URL

class SubtitledAsset(override val remoteURL: URL, override val md5: String?, val subtitles: List<ClipSubtitle>?): BaseAsset(remoteURL, md5)
