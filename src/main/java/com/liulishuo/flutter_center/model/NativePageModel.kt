/*
 * Native page request made of a page key and a payload map, with the known page keys in the
 * companion.
 */
package com.liulishuo.flutter_center.model

data class NativePageModel(val page: String, val payload: Map<String, Any>) {
    /**
     * Each key's value equals its own name.
     */
    companion object{
        //首页
        const val PAGE_HOME = "PAGE_HOME"
        // 隐私政策
        const val PAGE_PRIVACY = "PAGE_PRIVACY"
        // 用户协议
        const val PAGE_TERMS = "PAGE_TERMS"
        //网页载体
        const val PAGE_WEB_VIEW = "PAGE_WEB_VIEW"

    }
}
