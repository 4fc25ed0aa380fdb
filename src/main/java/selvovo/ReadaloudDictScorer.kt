/*
 * Builds READALOUD AssessmentMeta requests that carry a dictionary instead of audio, in one of
 * three forms picked by the constructor argument.
 */
package selvovo

import com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta
import com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource
import com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta

internal class ReadaloudDictScorer : AbstractScorerRequest {

    /**
     * Sends the dictionary model as an encrypted string with the professional readaloud kind, and
     * sets no locale or reference text.
     */
    constructor(encryptedDictModel: String)
            : super(AssessmentMeta.newBuilder()
            .setReadaloudMeta(ReadaloudMeta.newBuilder().setKind(ReadaloudMeta.Kind.PROFESSIONAL))
            .setScorerType(AssessmentMeta.ScorerType.READALOUD)
            .setEncryptedDictModel(encryptedDictModel)
            .build()
            .toByteArray())

    /**
     * The bytes are parsed as a DictResource first, so malformed input throws before any request
     * exists.
     */
    constructor(dictRes: ByteArray)
            : super(AssessmentMeta.newBuilder()
            .setScorerType(AssessmentMeta.ScorerType.READALOUD)
            .setDictResource(DictResource.parseFrom(dictRes))
            .build()
            .toByteArray())

    /**
     * Wraps plain dictionary texts in a new DictResource, keeping list order and duplicates.
     */
    constructor(dictTextList: List<String>) : super(AssessmentMeta.newBuilder()
            .setScorerType(AssessmentMeta.ScorerType.READALOUD)
            .setDictResource(DictResource.newBuilder().addAllDictText(dictTextList).build())
            .build()
            .toByteArray())
}
