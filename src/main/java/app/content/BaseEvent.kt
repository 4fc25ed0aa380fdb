package app.content

/**
 * An event of the app's event pools: a value named by its id ("event.darwin.begin" ...), which
 * subclasses extend with the data they carry.
 */
open class BaseEvent(val id: String) {
    override fun toString(): String = "${javaClass.simpleName}(id=$id)"
}

/** The same event under the name the content agents use. */
typealias ContentEvent = BaseEvent
