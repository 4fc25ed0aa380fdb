package webcommon

import com.liulishuo.lingochamp.R

/**
 * Icons of the web page's left navigation button.
 */
object NavIcons {
    const val backIcon = R.drawable.flutterweb_web_back
    const val closeIcon = R.drawable.flutterweb_web_close
}
