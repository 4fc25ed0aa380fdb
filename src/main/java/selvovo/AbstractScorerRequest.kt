/*
 * Scorer input over a nullable payload, where size() throws when data is null.
 */
package selvovo

abstract class AbstractScorerRequest(override val data: ByteArray?) : ScorerInput {
    override fun size() = data!!.size
}
