/*
 * Extension properties on PBVideoClip: a null start or end time reads as 0 ms. toSubtitle builds a
 * ClipSubtitle from those bounds and the clip's rich text.
 */
package app.subtitle

import com.liulishuo.core_course.PBVideoClip
import com.liulishuo.lingochamp.course.assets.ClipSubtitle

val PBVideoClip.endMillis: Int
    get(): Int {
        return this.end_at ?: 0
    }

val PBVideoClip.startMillis: Int
    get(): Int {
        return this.start_at ?: 0
    }

val PBVideoClip.toSubtitle: ClipSubtitle
    get() = ClipSubtitle(startMillis.toLong(), endMillis.toLong(), rich_text)
