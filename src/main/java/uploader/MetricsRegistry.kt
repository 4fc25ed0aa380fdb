/*
 * Keeps one Metric per type, with a later registration replacing the earlier one, and lists
 * metrics by ascending priority level; a metric without a priority ranks at the default level.
 */
package uploader

import java.util.HashMap

object MetricsRegistry {
    
    class PriorityComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val p1 = (o1 as Metric).priority ?: LogPriority.getDefault()
            val l1 = p1.getLevel()

            val p2 = (o2 as Metric).priority ?: LogPriority.getDefault()
            val l2 = p2.getLevel()

            return compareValues(l1, l2)
        }
    }

    private val map = HashMap<String, Metric>()

    fun register(metric: Metric) {
        map[metric.type] = metric
    }

    fun get(type: String): Metric? = map[type]

    fun sortedValues(): List<Metric> {
        return map.values.sortedWith(PriorityComparator<Metric>()).toList()
    }
}
