package com.liulishuo.center.utils

import app.appcontext.AppContext
import com.liulishuo.pellelix.language.LCLanguage
import res.ShareStrings

class HashtagUtils {
    companion object {
        /**
         * Falls back to the default hashtag when [tag] is empty, otherwise makes sure it starts with "#".
         */
        fun ensureHashPrefix(tag: String?): String {
            // Null and "" give the default; "abc" becomes "#abc" and "#abc" stays as is.
            return when {
                tag.isNullOrEmpty() -> AppContext.getString(ShareStrings.defaultHashtag)
                !tag.startsWith("#") -> "#$tag"
                else -> tag
            }
        }

        /**
         * English, Korean and Japanese use their own default hashtag.
         */
        fun localizedHashtag(tag: String?): String {
            // Only these three language tags use the international default. The prefix handling is
            // the same as in ensureHashPrefix.
            return if (listOf("en", "ko", "ja").contains(LCLanguage.getLanguageTag())) {
                when {
                    tag.isNullOrEmpty() -> AppContext.getString(ShareStrings.defaultHashtagIntl)
                    !tag.startsWith("#") -> "#$tag"
                    else -> tag
                }
            } else {
                ensureHashPrefix(tag)
            }
        }
    }
}
