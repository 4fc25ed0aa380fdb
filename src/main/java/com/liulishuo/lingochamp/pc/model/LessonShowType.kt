/*
 * Ways a lesson can be displayed, where each showType string equals its constant's name.
 */
package com.liulishuo.lingochamp.pc.model

enum class LessonShowType(var showType: String) {
    PRESENTATION("PRESENTATION"),
    SUPPORT("SUPPORT"),
    LEVEL_TEST("LEVEL_TEST"),
    DEFAULT("DEFAULT")
}
