/*
 * Holds one sentence's type, text, version and raw audio and report fields. Only type is required
 * and the rest default to null. As a plain class, it compares by reference.
 */
package com.liulishuo.report

import java.io.Serializable

class SentenceReportModel(
    var type: SentenceType,
    var userAudioRecordS3: String? = null,

    var rawRecord: String? = null,
    var originAudioRecordS3: String? = null,

    var rawReport: String? = null,

    var rawSentenceReport: Map<String, Any>? = null,

    var version: String? = null,

    var sentence: String? = null,
    var localizedSentence: String? = null
) : Serializable
