/*
 * Holds three mutable guide flags, each of which defaults to true.
 */
package melravel

data class MelraVelConfig(
        var needORGuide: Boolean = true, var needSRGuide: Boolean = true, var needMcqGuide: Boolean = true
)
