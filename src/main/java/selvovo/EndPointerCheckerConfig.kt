/*
 * Serializes begin and end silence limits, given in seconds, into EndpointOptions protobuf bytes.
 */
package selvovo

import com.liulishuo.algorithm.speech.SpeechScorerProto

data class EndPointerCheckerConfig(private val beginSilenceInSeconds: Float, private val endSilenceInSeconds: Float) {

    /**
     * Both values pass through unchanged, with no range check.
     */
    fun toProtoBytes(): ByteArray {
        return SpeechScorerProto.EndpointOptions.newBuilder()
            .setBeginSilenceSec(beginSilenceInSeconds)
            .setEndSilenceSec(endSilenceInSeconds)
            .build()
            .toByteArray()
    }
}
