/*
 * Maps an upper-case language code to a scorer locale kind; for example, "ES" gives ES_MX, while
 * "es" or any unknown code falls back to EN_US.
 */
package com.liulishuo.center.scorer

import com.liulishuo.algorithm.speech.SpeechScorerProto

internal fun String.toScorerKind(): SpeechScorerProto.ScorerLocale.Kind = when (this) {
    "DE" -> SpeechScorerProto.ScorerLocale.Kind.DE_DE
    "JA" -> SpeechScorerProto.ScorerLocale.Kind.JA_JP
    "KO" -> SpeechScorerProto.ScorerLocale.Kind.KO_KR
    "FR" -> SpeechScorerProto.ScorerLocale.Kind.FR_FR
    "ES" -> SpeechScorerProto.ScorerLocale.Kind.ES_MX
    "EN" -> SpeechScorerProto.ScorerLocale.Kind.EN_US
    else -> SpeechScorerProto.ScorerLocale.Kind.EN_US
}
