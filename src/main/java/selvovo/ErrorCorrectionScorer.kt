/*
 * Serializes an error-correction AssessmentMeta with the current TelisLingoScorerBuilder locale,
 * the reference text and, when given, the audio. The bytes become the ScorerRequest payload, so
 * data and size() never see null.
 */
package selvovo

import com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta
import com.liulishuo.lingoscorer.TelisLingoScorerBuilder
import com.liulishuo.relocate.protobuf.ByteString

internal class ErrorCorrectionScorer(audio: ByteArray?, refText: String) : ScorerRequest(encode(audio, refText)) {

    companion object {

        private fun encode(audio: ByteArray?, refText: String): ByteArray {
            val builder = AssessmentMeta.newBuilder()
                    .setScorerType(AssessmentMeta.ScorerType.ERROR_CORRECTION).setLocale(TelisLingoScorerBuilder.locale).setRefText(refText)
            // Null audio leaves the data field unset, and present audio is copied into a
            // ByteString.
            audio?.let {
                builder.setData(ByteString.copyFrom(it))
            }
            return builder.build().toByteArray()
        }
    }
}
