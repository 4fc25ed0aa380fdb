package selvovo

import com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta
import com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource
import com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta

internal class ReadaloudDictScorer : AbstractScorerRequest {

    /**
     * Only this constructor also sets the PROFESSIONAL ReadaloudMeta. The string is stored without
     * being read or checked here.
     */
    constructor(encryptedDictModel: String)
            : super(AssessmentMeta.newBuilder()
            .w0(ReadaloudMeta.newBuilder().l0(ReadaloudMeta.Kind.PROFESSIONAL))
            .y0(AssessmentMeta.ScorerType.READALOUD)
            .r0(encryptedDictModel)
            .build()
            .toByteArray())

    /**
     * Throws if dictRes is not a valid DictResource message.
     */
    constructor(dictRes: ByteArray)
            : super(AssessmentMeta.newBuilder()
            .y0(AssessmentMeta.ScorerType.READALOUD)
            .q0(DictResource.parseFrom(dictRes))
            .build()
            .toByteArray())

    /**
     * The list is copied into a new DictResource. An empty list still produces a request.
     */
    constructor(dictTextList: List<String>) : super(AssessmentMeta.newBuilder()
            .y0(AssessmentMeta.ScorerType.READALOUD)
            .q0(DictResource.newBuilder().a0(dictTextList).build())
            .build()
            .toByteArray())
}
