/*
 * Models the challenge info for mobile code verification, reading its fields through prism
 * delegates over a string-keyed map. ChallengeInfo wraps a map, or any prism over one, and exposes
 * status and message as delegated properties. Status turns the stored string into an enum value.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.OptionF
import com.liulishuo.russell.internal.optics.PrismFactory
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.getValue
import com.liulishuo.russell.internal.optics.json.Json
import com.liulishuo.russell.internal.optics.json.JsonFields.provideDelegate
import com.liulishuo.russell.internal.optics.mapIso

class VerifyMobileApi {


    class VerifyCode {

        class ChallengeInfo(store: WPrism<Unit, Map<String, *>>) : WPrism<Unit, Map<String, *>> by store {

            /**
             * Lifts a plain map into a prism through PrismFactory.fromValue, so callers can pass
             * raw decoded data.
             */
            constructor(
                map: Map<String, *>
            ) : this(PrismFactory.fromValue(map))

            // Stored as its raw string, read back through Status lookup
            val status: Status? by Json.Str.mapIso(OptionF.map(Status)) { status: Status? -> status?.raw }
            val message by Json.Str

        }
    }

    enum class Status(val raw: String) {
        Bound("BOUND"),
        Free("FREE"),
        OAuthBindable("OAUTH_BINDABLE");

        // Finds the status whose raw value matches, ignoring case
        companion object : (String) -> Status? {
            /**
             * For example "oauth_bindable" gives OAuthBindable, and an unknown string such as "X"
             * gives null instead of throwing.
             */
            override fun invoke(raw: String): Status? = values().find { it.raw.equals(raw, true) }
        }

        /**
         * Printing gives the raw value, so Free shows as "FREE".
         */
        override fun toString(): String {
            return raw
        }
    }


}
