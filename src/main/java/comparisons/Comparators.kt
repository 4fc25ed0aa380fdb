/*
 * Orders arbitrary values by a chain of key selectors. comparing wraps them in a Comparator that,
 * for each pair, compares the keys of each selector in turn and returns the first nonzero result,
 * so later selectors only break ties.
 */
package comparisons

import kotlin.jvm.functions.Function1 as Callback2
import java.util.Comparator

object Comparators {

    fun compareWithSelectors(a: Any?, b: Any?, selectors: Array<out Callback2<Any?, Comparable<*>?>>): Int {
        return compareBySelectors(a, b, selectors)
    }

    fun comparing(vararg selectors: Callback2<Any?, Comparable<*>?>): Comparator<Any?> {
        require(selectors.isNotEmpty())
        return Comparator { a: Any?, b: Any? -> compareWithSelectors(a, b, selectors) }
    }

    /**
     * Identical references, including two nulls, are equal, and null sorts before any non-null
     * key; for example, null against 3 gives -1.
     */
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
        if (a === b) {
            return 0
        }
        if (a == null) {
            return -1
        }
        if (b == null) {
            return 1
        }
        @Suppress("UNCHECKED_CAST")
        return (a as Comparable<Any>).compareTo(b)
    }

    private fun compareBySelectors(a: Any?, b: Any?, selectors: Array<out Callback2<Any?, Comparable<*>?>>): Int {
        for (selector in selectors) {
            val keyA = selector.invoke(a)
            val keyB = selector.invoke(b)
            val compareResult = compareNullable(keyA, keyB)
            if (compareResult != 0) {
                return compareResult
            }
        }
        return 0
    }

}
