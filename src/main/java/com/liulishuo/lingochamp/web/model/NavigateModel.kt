/*
 * Holds a target url, a close-webview flag and optional string parameters.
 */
package com.liulishuo.lingochamp.web.model

data class NavigateModel(val url: String, val closeWebview: Boolean, val param: Map<String, String>?) {
    /**
     * Known page paths, each beginning with a slash.
     */
    companion object {
        const val FEEDBACK_PAGE = "/feedback_page"
        const val PREMIUM_TAB = "/premium_course_entry"
        const val STUDY_PLAN = "/study_plan_entry"
        const val COMMON_STUDY_PLAN = "/common_study_plan_entry"
        const val FAQ = "/premium_faq"
    }
}
