package webcommon

import com.liulishuo.lingochamp.R

object ColorRes {
    const val darkNavContent = R.color.web_dark_nav_content
}
