/*
 * Implements IWordPlugin by sending both entry points to WordHomeActivity. openWordDetail builds a
 * popup detail route and reuses openWordList, which does nothing when the context is null.
 */
package com.liulishuo.lingochamp.word

import android.content.Context
import com.liulishuo.center.plugin.iml.IWordPlugin
import com.liulishuo.lingochamp.word.activity.WordHomeActivity

class WordPlugin : IWordPlugin {

    override fun openWordList(context: Context?, pageRoute: String) {
        context?.let {
            WordHomeActivity.launch(it, pageRoute)
        }
    }

    override fun openWordDetail(
        context: Context?,
        word: String?,
        source: String?,
        lessonId: String?,
        position: String?
    ) {
        // Null arguments are interpolated as the literal text "null" in the query string.
        openWordList(
            context,
            "/word/detail?style=popup&word=$word&source=$source&lessonId=$lessonId&position=$position"
        )
    }
}
