package com.liulishuo.lingoweb

/**
 * 返回按钮样式，由url参数 backButtonStyle 指定
 */
enum class BackButtonStyle {
    light,
    dark
}
