package com.liulishuo.lingochamp.videocourse

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The rows a list has laid out on screen (not its adapter's items), each as the texts it shows, joined by " | ". */
fun drawnRows(list: RecyclerView): List<String> = (0 until list.childCount).map { list.getChildAt(it) }
    .filter { it.isShown && it.height > 0 && it.bottom > 0 && it.top < list.height }
    .map { shownTexts(it).joinToString(" | ") }.filter { it.isNotEmpty() }

private fun shownTexts(v: View): List<String> = when {
    !v.isShown -> emptyList()
    v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
    v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
    else -> emptyList()
}

/** Scrolls [list] down as a finger would, a little at a time, until a row showing [text] is drawn; the rows showing it. */
fun scrollToRow(list: () -> RecyclerView?, text: String): List<String> {
    waitFor("a row showing $text") { list()?.let { it.scrollBy(0, 40); drawnRows(it).any { row -> text in row } } == true }
    return drawnRows(list()!!).filter { text in it }
}

/** Whether [view] shows, some of it inside the window. */
fun onScreen(view: View?): Boolean = view != null && view.isShown && view.getGlobalVisibleRect(Rect())

/** Lets the main looper run until [done] holds; fails naming [what] if it doesn't within 60 s. */
fun waitFor(what: String, done: () -> Boolean) {
    val until = System.currentTimeMillis() + 180_000
    while (!done()) {
        if (System.currentTimeMillis() > until) throw AssertionError("$what never came (waited 3 min)")
        Thread.sleep(20)
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
    }
}
