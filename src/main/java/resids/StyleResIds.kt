package resids

import com.liulishuo.lingochamp.R

object StyleResIds {
    const val STYLE_PRIMARY = R.style.AppTheme
}
