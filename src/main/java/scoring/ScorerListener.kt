package scoring

/** A recorder that scores what it records hands out the report of its last recording. */
interface ScorerListener<T> {
    fun getReport(): T
}
