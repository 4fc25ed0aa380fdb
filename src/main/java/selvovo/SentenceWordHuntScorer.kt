/*
 * Serializes a sentence-word-hunt AssessmentMeta from the reference text and optional audio at
 * construction and hands the bytes to ScorerRequest. Because encode always returns an array, data
 * and size() on the result never see null.
 */
package selvovo

import com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta
import com.liulishuo.relocate.protobuf.ByteString

internal class SentenceWordHuntScorer(audio: ByteArray?, refText: String) : ScorerRequest(encode(audio, refText)) {

    companion object {

        /**
         * No locale is set. Null audio is left out, and present audio is copied.
         */
        private fun encode(audio: ByteArray?, refText: String): ByteArray {
            val builder = AssessmentMeta.newBuilder()
                    .setScorerType(AssessmentMeta.ScorerType.SENTENCE_WORD_HUNT).setRefText(refText)
            audio?.let {
                builder.setData(ByteString.copyFrom(it))
            }
            return builder.build().toByteArray()
        }
    }
}
