package selvovo

import com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta
import com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta
import com.liulishuo.algorithm.speech.SpeechScorerProto.ScorerLocale
import com.liulishuo.relocate.protobuf.ByteString
import java.io.File

internal class ReadaloudScorer : AbstractScorerRequest {

    /**
     * Loads the whole model file into memory and throws if it cannot be read.
     */
    constructor(modelFilePath: String, refText: String, localeKind: ScorerLocale.Kind)
            : this(File(modelFilePath).readBytes(), refText, localeKind)

    /**
     * The caller's locale goes into t0 here instead of TelisLingoScorerBuilder.b. modelBytes is
     * non-null, so size() never throws.
     */
    constructor(modelBytes: ByteArray, refText: String, locale: ScorerLocale.Kind)
            : super(AssessmentMeta.newBuilder()
            .w0(ReadaloudMeta.newBuilder().l0(ReadaloudMeta.Kind.PROFESSIONAL))
            .x0(refText)
            .t0(locale)
            .y0(AssessmentMeta.ScorerType.READALOUD)
            .v0(ByteString.copyFrom(modelBytes))
            .build()
            .toByteArray())
}
