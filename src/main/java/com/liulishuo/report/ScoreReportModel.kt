/*
 * Holds a total score and six sub-scores, each defaulting to zero.
 */
package com.liulishuo.report

import java.io.Serializable

class ScoreReportModel(

    var fluency: Int = 0,
    var accuracy: Int = 0,
    var confidence: Int = 0,
    var integrity: Int = 0,
    var pronunciation: Int = 0,
    var tempo: Int = 0,
    var score: Int = 0

) : Serializable
