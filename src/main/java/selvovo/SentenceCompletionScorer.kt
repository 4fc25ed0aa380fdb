/*
 * Serializes a sentence-completion AssessmentMeta with the current TelisLingoScorerBuilder locale,
 * read once at construction, plus the reference text and optional audio. The result becomes the
 * ScorerRequest payload.
 */
package selvovo

import com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta
import com.liulishuo.lingoscorer.TelisLingoScorerBuilder
import com.liulishuo.relocate.protobuf.ByteString

internal class SentenceCompletionScorer(audio: ByteArray?, refText: String) : ScorerRequest(encode(audio, refText)) {

    companion object {

        private fun encode(audio: ByteArray?, refText: String): ByteArray {
            val builder = AssessmentMeta.newBuilder()
                    .setScorerType(AssessmentMeta.ScorerType.SENTENCE_COMPLETION).setLocale(TelisLingoScorerBuilder.locale).setRefText(refText)
            // Null audio leaves the data field unset, and present audio is copied into a
            // ByteString.
            audio?.let {
                builder.setData(ByteString.copyFrom(it))
            }
            return builder.build().toByteArray()
        }

    }
}
