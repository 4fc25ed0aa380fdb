/*
 * Builds professional READALOUD requests whose data field holds model bytes, taken either directly
 * or from a file path, together with the reference text and the locale.
 */
package selvovo

import com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta
import com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta
import com.liulishuo.algorithm.speech.SpeechScorerProto.ScorerLocale
import com.liulishuo.relocate.protobuf.ByteString
import java.io.File

internal class ReadaloudScorer : AbstractScorerRequest {

    /**
     * Reads the whole file into memory before delegating. A missing or unreadable file throws an
     * IOException, and no request is built.
     */
    constructor(modelFilePath: String, refText: String, localeKind: ScorerLocale.Kind)
            : this(File(modelFilePath).readBytes(), refText, localeKind)

    /**
     * The caller's locale goes into setLocale here instead of TelisLingoScorerBuilder.locale. modelBytes is
     * non-null, so size() never throws.
     */
    constructor(modelBytes: ByteArray, refText: String, locale: ScorerLocale.Kind)
            : super(AssessmentMeta.newBuilder()
            .setReadaloudMeta(ReadaloudMeta.newBuilder().setKind(ReadaloudMeta.Kind.PROFESSIONAL))
            .setRefText(refText)
            .setLocale(locale)
            .setScorerType(AssessmentMeta.ScorerType.READALOUD)
            .setData(ByteString.copyFrom(modelBytes))
            .build()
            .toByteArray())
}
