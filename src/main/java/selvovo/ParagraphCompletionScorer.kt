package selvovo

import com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta
import com.liulishuo.relocate.protobuf.ByteString

internal class ParagraphCompletionScorer(audio: ByteArray?, refText: String) : ScorerRequest(encode(audio, refText)) {

    companion object {

        /**
         * Unlike ErrorCorrectionScorer, t0 is not set here. Null audio is simply left out.
         */
        private fun encode(audio: ByteArray?, refText: String): ByteArray {
            val builder = AssessmentMeta.newBuilder()
                    .y0(AssessmentMeta.ScorerType.PARAGRAPH_COMPLETION).x0(refText)
            audio?.let {
                builder.v0(ByteString.copyFrom(it))
            }
            return builder.build().toByteArray()
        }
    }
}
