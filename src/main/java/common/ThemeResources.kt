package common

import com.liulishuo.lingochamp.R

object ThemeResources {
    const val slideBottomTheme = R.style.Flutterweb_SlideBottom
}
