/*
 * Holds a payload whose data and size() accessors throw when it is null.
 */
package selvovo

open class ScorerRequest(private val payload: ByteArray?) : ScorerInput {

    override val data: ByteArray
        get() = payload!!

    override fun size() = payload!!.size
}
