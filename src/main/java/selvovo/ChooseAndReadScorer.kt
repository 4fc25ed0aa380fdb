/*
 * Builds a serialized choose-and-read AssessmentMeta from the choice index, the reference text and
 * optional audio, and hands it to ScorerRequest as the payload.
 */
package selvovo

import com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta
import com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta
import com.liulishuo.lingoscorer.TelisLingoScorerBuilder
import com.liulishuo.relocate.protobuf.ByteString

internal class ChooseAndReadScorer(audio: ByteArray?, refText: String, index: Int) : ScorerRequest(encode(audio, refText, index)) {

    companion object {

        private fun encode(audio: ByteArray?, refText: String, choiceIndex: Int): ByteArray {
            // encode runs inside the superclass call, so TelisLingoScorerBuilder.locale is read
            // once, when the request is constructed.
            val builder = AssessmentMeta.newBuilder()
                    .setChooseAndReadMeta(ChooseAndReadMeta.newBuilder()
                            .setChoiceIndex(choiceIndex)).setScorerType(AssessmentMeta.ScorerType.CHOOSE_AND_READ).setLocale(TelisLingoScorerBuilder.locale).setRefText(refText)
            // Null audio leaves the data field unset. Present audio is copied into a ByteString,
            // so later edits to the array never reach the payload.
            audio?.let {
                builder.setData(ByteString.copyFrom(it))
            }
            return builder.build().toByteArray()
        }
    }

}
