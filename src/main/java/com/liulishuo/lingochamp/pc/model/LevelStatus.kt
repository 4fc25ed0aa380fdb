package com.liulishuo.lingochamp.pc.model

/**
 * Where the user stands in a premium-course level: still learning its units, all lessons done
 * (its level test next), or at the level test itself.
 */
enum class LevelStatus {
    LEARNING,
    COMPLETED,
    LEVEL_TEST
}
