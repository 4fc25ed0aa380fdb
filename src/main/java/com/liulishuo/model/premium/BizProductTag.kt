/*
 * Lists business product tags, and any name that matches none of them maps to UNKNOWN_TAG instead
 * of throwing.
 */
package com.liulishuo.model.premium

enum class BizProductTag {
    UNKNOWN_TAG,
    BIZ_PRODUCT_TAG_KIND_PREMIUM_LIVE;

    companion object {
        /**
         * The name match ignores case.
         */
        fun safeValueOf(string: String): BizProductTag = BizProductTag.values().find { it.name.equals(string, true) }
                ?: UNKNOWN_TAG
    }
}
