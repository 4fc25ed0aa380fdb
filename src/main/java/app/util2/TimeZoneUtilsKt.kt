/*
 * Substring tests on a time zone ID. Only the America test is case-sensitive.
 */
package app.util2

import java.util.TimeZone

fun TimeZone.isAmerica():Boolean  = this.id.contains("America")
fun TimeZone.isTokyo():Boolean = this.id.contains("Tokyo", true)
fun TimeZone.isTaipei():Boolean = this.id.contains("Taipei", true)
