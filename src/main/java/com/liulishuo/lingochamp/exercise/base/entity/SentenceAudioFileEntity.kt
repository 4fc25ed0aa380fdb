/*
 * Supplies the recording file path for a sentence from an optional audio id, set through the
 * chainable setAudioId.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import app.config2.AppConfig2
import app.scoring.RecordingSource
import java.io.File

class SentenceAudioFileEntity : BaseAudioScorerAreaEntity.PathProvider {
    private var mAudioId: String? = null

    override fun getFilePath() = buildFileName(mAudioId)

    fun setAudioId(audioId: String): SentenceAudioFileEntity {
        mAudioId = audioId
        return this
    }

    companion object {
        /**
         * Without an id, every caller gets the same record.wav in the temp directory; with id
         * "a1", the path is the resolved cache file plus "_a1.mp3".
         */
        fun buildFileName(audioId: String?): String {
            return if (audioId == null) {
                AppConfig2.tmpDirPath + File.separator +
                    "record.wav"
            } else {
                RecordingSource.resolveCacheFile("exercise") +
                    "_" + audioId + ".mp3"
            }
        }
    }
}
