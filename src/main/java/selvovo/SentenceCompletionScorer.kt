package selvovo

import com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta
import com.liulishuo.lingoscorer.TelisLingoScorerBuilder
import com.liulishuo.relocate.protobuf.ByteString

internal class SentenceCompletionScorer(audio: ByteArray?, refText: String) : ScorerRequest(encode(audio, refText)) {

    companion object {

        /**
         * Same layout as TranslationScorer apart from the scorer type. Null audio leaves the field
         * unset, and non-null audio is copied.
         */
        private fun encode(audio: ByteArray?, refText: String): ByteArray {
            val builder = AssessmentMeta.newBuilder()
                    .y0(AssessmentMeta.ScorerType.SENTENCE_COMPLETION).t0(TelisLingoScorerBuilder.b).x0(refText)
            audio?.let {
                builder.v0(ByteString.copyFrom(it))
            }
            return builder.build().toByteArray()
        }

    }
}
