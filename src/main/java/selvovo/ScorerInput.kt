/*
 * Contract for scorer payloads: raw bytes, possibly null, and their length.
 */
package selvovo

interface ScorerInput {
    val data: ByteArray?

    fun size(): Int
}
