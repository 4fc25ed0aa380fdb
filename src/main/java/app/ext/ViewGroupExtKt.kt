/*
 * Lets a ViewGroup's children be walked as a Sequence; every iteration gets a fresh index-based
 * iterator that reads the live child list.
 */
package app.ext

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            return childIterator(this@children)
        }
    }

fun childIterator(viewGroup: ViewGroup): Iterator<View> {
    return object : MutableIterator<View> {
        private var position = 0
        override fun hasNext() = position < viewGroup.childCount

        override fun next(): View {
            return viewGroup.getChildAt(position++) ?: throw IndexOutOfBoundsException()
        }

        override fun remove() {
            // Steps back one index, so the child that shifts into the removed slot comes next.
            viewGroup.removeViewAt(--position)
        }

    }
}
