package com.liulishuo.lingochamp.web.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** What the web page's layout shows around the page: the title, the navigation bar and its left button. */
class WebViewViewModel : ViewModel() {
    val title = MutableLiveData<String>()
    val navBarVisible = MutableLiveData<Boolean>(true)
    val leftBtnResId = MutableLiveData<Int>()
}
