/*
 * Holds one sentence's text, its localized text, and its start and end values; every field is
 * nullable and null by default.
 */
package com.liulishuo.lingochamp.videocourse.model

class YoutubeShareSentenceModel(var text: String? = null,
                                var localizedText: String? = null,
                                var startAtMs: Int? = null,
                                var endAtMs: Int? = null)
