package resources

import com.liulishuo.lingochamp.R

object ErrorStrings {
    const val title = R.string.flutterweb_alix_error_title
}
