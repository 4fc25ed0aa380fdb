package selvovo

import com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta
import com.liulishuo.relocate.protobuf.ByteString

internal class SequenceAndReadScorer(audio: ByteArray?, refText: String) : ScorerRequest(encode(audio, refText)) {

    companion object {

        /**
         * No locale is set. Null audio leaves the field unset, and present audio is copied.
         */
        private fun encode(audio: ByteArray?, refText: String): ByteArray {
            val builder = AssessmentMeta.newBuilder()
                    .setScorerType(AssessmentMeta.ScorerType.SEQUENCE_AND_READ).setRefText(refText)
            audio?.let {
                builder.setData(ByteString.copyFrom(it))
            }
            return builder.build().toByteArray()
        }
    }
}
