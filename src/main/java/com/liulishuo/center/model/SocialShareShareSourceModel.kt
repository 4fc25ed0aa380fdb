/*
 * Records where a share came from, either as a predefined enum value or as a free-form string.
 */
package com.liulishuo.center.model

data class SocialShareShareSourceModel(
    val defined: SocialShareSource? = null,
    val custom: String? = null
) {
    val name: String
        get() {
            // The enum takes priority over custom, and UNKNOWN's name is used when both are null;
            // for example, custom "x" alone gives "x".
            return defined?.name
                ?: custom
                ?: SocialShareSource.UNKNOWN.name
        }
}
