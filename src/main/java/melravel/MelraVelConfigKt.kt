/*
 * Extension that sets all three MelraVelConfig guide flags back to true.
 */
package melravel

fun MelraVelConfig.enableAllGuides() {
    needORGuide = true
    needSRGuide = true
    needMcqGuide = true
}
