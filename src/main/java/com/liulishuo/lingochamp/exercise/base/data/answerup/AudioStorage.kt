/*
 * Serializable pair of a storage kind code and a URI. The constructor is private, so instances
 * come only from create, which keeps any kind as given, or from empty, which uses KIND_INVALID.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup

import java.io.Serializable

class AudioStorage private constructor(val kind: Int, val uri: String) : Serializable {

    companion object {
        const val KIND_INVALID = 0
        const val KIND_S3 = 1
        const val KIND_QINIU = 2

        @JvmStatic
        fun create(kind: Int, uri: String): AudioStorage {
            return AudioStorage(kind, uri)
        }

        @JvmStatic
        fun empty(): AudioStorage {
            return AudioStorage(KIND_INVALID, "")
        }
    }

}
