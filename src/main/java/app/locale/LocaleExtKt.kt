/*
 * Maps a Locale to a supported app language through SupportLanguage.fromLocale.
 */
package app.locale

import com.liulishuo.pellelix.language.LCLanguage
import java.util.Locale

fun Locale.toSupportLanguage(): LCLanguage.SupportLanguage {
    return LCLanguage.SupportLanguage.fromLocale(this)
}
