package webcommon

import com.liulishuo.lingochamp.R

object StringRes {
    const val errorTitle = R.string.flutterweb_web_error_title
    const val errorContent = R.string.flutterweb_web_error_content
}
