package content

/**
 * Base of every event that goes through the event pools. Subscribers register under an event's id,
 * and a posted event reaches the subscribers of its id.
 */
open class PTCacheStore(val id: String) {

    override fun toString(): String = "${javaClass.simpleName}(id=$id)"
}
