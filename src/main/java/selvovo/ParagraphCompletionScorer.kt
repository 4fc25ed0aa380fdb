/*
 * Serializes a paragraph-completion AssessmentMeta that holds the reference text and optional
 * audio, then passes the bytes to ScorerRequest. Because encode always returns an array, data and
 * size() on the result never hit null.
 */
package selvovo

import com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta
import com.liulishuo.relocate.protobuf.ByteString

internal class ParagraphCompletionScorer(audio: ByteArray?, refText: String) : ScorerRequest(encode(audio, refText)) {

    companion object {

        /**
         * Unlike ErrorCorrectionScorer, no locale is set here. Null audio is simply left out.
         */
        private fun encode(audio: ByteArray?, refText: String): ByteArray {
            val builder = AssessmentMeta.newBuilder()
                    .setScorerType(AssessmentMeta.ScorerType.PARAGRAPH_COMPLETION).setRefText(refText)
            // Copying into a ByteString keeps the payload apart from later edits to the caller's
            // array.
            audio?.let {
                builder.setData(ByteString.copyFrom(it))
            }
            return builder.build().toByteArray()
        }
    }
}
